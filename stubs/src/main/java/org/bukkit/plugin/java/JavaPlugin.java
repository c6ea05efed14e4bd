// Stand-in for the Bukkit API, not the real one: a plugin, its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin
{
	private final Map<String, Command> commands = new HashMap<>();
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;
	private boolean enabled;

	public void init(File dataFolder, URLClassLoader loader, Map<String, Map<String, String>> declared)
	{
		this.dataFolder = dataFolder;
		this.loader = loader;
		declared.forEach((name, properties) -> commands.put(name, new Command(properties.get("usage"))));
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Calls onEnable on every true, even when the plugin is already enabled, and never calls
	 * onDisable; Bukkit's acts only on a change and calls onDisable when disabling.
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (enabled)
			onEnable();
	}

	public void onEnable()
	{
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig()
	{
		File file = new File(dataFolder, "config.yml");
		try
		{
			config = new FileConfiguration(new Yaml().load(Files.readString(file.toPath())));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		dataFolder.mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream())	//The jar's own config.yml
		{
			Files.copy(in, file.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
