package fr.prireza.spr.commands;

import fr.prireza.spr.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Handles /plugin <action> <plugin>, where action is reload, enable, disable, restart or check,
 * each under its own spr.<action> permission.
 */
public class CommandPlugin implements CommandExecutor
{
	private Main main;
	
	public CommandPlugin(Main sprPlugin)
	{
		this.main = sprPlugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{	
		CommandSender player = sender;					//A player, the console or a command block
		FileConfiguration config = main.getConfig();	//Getting the plugin's config file
		
		//Checking the syntax of the command (at least 2 arguments)
		if (args.length >= 2)
		{					
			// The plugin lookup takes args[1] as given; extra arguments past the second are
			// ignored. A null result means no plugin has that name.
			Plugin pl = Bukkit.getServer().getPluginManager().getPlugin(args[1]);
			
			// An unknown first argument returns false, so the server sends the usage text.
			switch (args[0])
			{	
								//RELOAD
				case "reload" : if (player.hasPermission("spr.reload") || player.hasPermission("spr.*")) //Simple player permission
									{
										if (pl != null) //If the target plugin exists
											{
												// Only the target's config.yml is read again; its
												// classes and enabled state stay as they are, so
												// values it copied at startup stay stale.
												pl.reloadConfig();   //Plugin reload (just its config.yml file)
												// Each message comes from this plugin's own config.
												// If a key is missing, getString gives null and
												// replace throws NullPointerException.
												player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.reload.plugin_reloaded").replace("%plugin%", args[1]));
											}
										else
											player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.plugin_not_found").replace("%plugin%", args[1]));
									}
								
								else 
									player.sendMessage(config.getString("messages.no_permission"));

								break;
								
								//ENABLE
				case "enable" : if (player.hasPermission("spr.enable") || player.hasPermission("spr.*"))
									{									
										if (pl != null) //If the target plugin exists
											{
												if (pl.isEnabled()) //If the target plugin is already enabled
													player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.enable.plugin_already_enabled").replace("%plugin%", args[1]));

												else					//If the target plugin is disabled
												{
													Bukkit.getServer().getPluginManager().enablePlugin(pl);   //Plugin enabling
													player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.enable.plugin_enabled").replace("%plugin%", args[1]));
												}
											}
										else
											player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.plugin_not_found").replace("%plugin%", args[1]));
									}
								
								else 
									player.sendMessage(config.getString("messages.no_permission"));
								
								break;
								
								//DISABLE
				case "disable": if (player.hasPermission("spr.disable") || player.hasPermission("spr.*"))
									{
										if (pl != null) //If the target plugin exists
											{
												if (pl.isEnabled()) //If the target plugin is enabled
												{												
													Bukkit.getServer().getPluginManager().disablePlugin(pl);   	//Plugin disabling
													player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.disable.plugin_disabled").replace("%plugin%", args[1]));
												}
												else					//If the target plugin is already disabled
												
													player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.disable.plugin_already_disabled").replace("%plugin%", args[1]));
											}
										else
											player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.plugin_not_found").replace("%plugin%", args[1]));
									}
								
								else
									player.sendMessage(config.getString("messages.no_permission"));
								
								break;
								
								//RESTART
				case "restart": if (player.hasPermission("spr.restart") || player.hasPermission("spr.*"))
	    							{
										if(pl != null) //If the target plugin exists
											{
												if (pl.isEnabled()) //If the target plugin is enabled
												{
													// Disable then enable, in this order, gives the
													// plugin a fresh onEnable on the same Plugin object;
													// the plugin is not loaded again from its jar.
													Bukkit.getServer().getPluginManager().disablePlugin(pl);   //Plugin disabling
													Bukkit.getServer().getPluginManager().enablePlugin(pl);	   //Plugin enabling
													player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.restart.restart").replace("%plugin%", args[1]));
												}
												
												else					//If the target plugin is disabled
												{
													// A disabled target is just enabled here, with its
													// own reply key, so restart also works as enable.
													Bukkit.getServer().getPluginManager().enablePlugin(pl);	   //Plugin enabling
													player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.restart.enable").replace("%plugin%", args[1]));
												}
											}	
										else
											player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.plugin_not_found").replace("%plugin%", args[1]));
	    							}
								
								else
									player.sendMessage(config.getString("messages.no_permission"));

								break;
								
								//CHECK
				case "check"  : if (player.hasPermission("spr.check") || player.hasPermission("spr.*"))
								{
				    				if(pl != null) //If the target plugin exists
				    				{
				    					if(pl.isEnabled())	//If the target plugin is enabled
				    						player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.check.enabled").replace("%plugin%", args[1]));
				    					else
				    						player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.check.disabled").replace("%plugin%", args[1]));
				    				}
				    				else
				    					player.sendMessage("§4[SinglePluginReloader] " + config.getString("messages.plugin_not_found").replace("%plugin%", args[1]));
								}
								
								else
									player.sendMessage(config.getString("messages.no_permission"));

								break;
								
				default       : return false;
		    	}
		    }
		
		//If we don't have 2 arguments (the command is not valid)
		else
			player.sendMessage("§cUsage: /plugin [reload/enable/disable/restart/check] [plugin's name]");
		
		// The command was handled: no usage text from plugin.yml follows the reply.
		return true;
	}
}
