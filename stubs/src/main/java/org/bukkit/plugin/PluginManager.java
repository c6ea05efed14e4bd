// Stand-in for the Bukkit API, not the real one: loads plugins and switches them on and off.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();

	public Plugin loadPlugin(File file) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())	//The plugin's own plugin.yml
		{
			description = new Yaml().load(in);
		}
		String name = (String)description.get("name");
		JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(file.getParentFile(), name), loader, (Map<String, Map<String, String>>)description.get("commands"));
		plugins.put(name, plugin);
		return plugin;
	}

	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins()
	{
		return plugins.values();
	}

	/**
	 * Enables again even when the plugin is already enabled, so onEnable runs twice; Bukkit skips
	 * a plugin that is already enabled.
	 */
	public void enablePlugin(Plugin plugin)
	{
		((JavaPlugin)plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin)
	{
		((JavaPlugin)plugin).setEnabled(false);
	}
}
