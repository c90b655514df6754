// Stand-in for UPM's plugin licence.
package com.atlassian.upm.api.license.entity;

import com.atlassian.upm.api.util.Option;

public interface PluginLicense {

	Option<String> getError();
}
