// Stand-in for the Minecraft server, not the real one: loads the jars in plugins/ and runs
// each line of standard input as a command from a console holding the arguments' permissions.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	/**
	 * Returns nothing, unlike Bukkit's dispatchCommand, which returns a boolean.
	 */
	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins())
		{
			Command command = plugin.getCommand(words[0]);
			if (command != null)
			{
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	public static void main(String[] permissions) throws Exception
	{
		Server server = new Server();
		Bukkit.setServer(server);
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar")))
			server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(jar));
		List<String> held = Arrays.asList(permissions);
		CommandSender console = new CommandSender()
		{
			public void sendMessage(String message)
			{
				System.out.println(message);
			}

			public boolean hasPermission(String permission)
			{
				return held.contains(permission);
			}
		};
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine())
			server.dispatchCommand(console, input.nextLine());
	}
}
