// Stand-in for Spring Scanner's @ComponentImport.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {
}
