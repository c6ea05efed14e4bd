package fr.prireza.spr;

import fr.prireza.spr.commands.CommandPlugin;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	@Override
	public void onEnable()
	{
		saveDefaultConfig();	//Writes config.yml when there is none yet
		// The command must be declared in plugin.yml, or getCommand gives null.
		getCommand("plugin").setExecutor(new CommandPlugin(this));
	}
}
