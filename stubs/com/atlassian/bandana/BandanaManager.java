// Stand-in for Bamboo's Bandana settings store, kept in memory.
package com.atlassian.bandana;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BandanaManager {

	private final Map<List<Object>, Object> values = new HashMap<>();

	public void setValue(Object context, String key, Object value) {
		values.put(List.of(context, key), value);
	}

	public Object getValue(Object context, String key) {
		return values.get(List.of(context, key));
	}
}
