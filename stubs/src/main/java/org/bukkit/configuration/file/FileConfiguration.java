// Stand-in for the Bukkit API, not the real one: values read from a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private final Object values;

	public FileConfiguration(Object values)
	{
		this.values = values;
	}

	public String getString(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))	//Each dotted key goes one section deeper
			value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
		return value == null ? null : value.toString();
	}
}
