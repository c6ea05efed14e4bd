/*
 * Runs the plugin's /plugin command end to end, against a fresh Server for each test. start
 * deletes config.yml, then loads the compiled plugin from target/classes and enables it, and
 * enabling writes the default config again. Each command line goes through a sender that records
 * every message and grants only the one permission held. run joins those messages, so the
 * assertions compare whole replies, colour codes included.
 */
package fr.prireza.spr.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.junit.Before;
import org.junit.Test;

public class CommandPluginTest
{
	/**
	 * The leading space lets a command be written as "plugin check" + SPR.
	 */
	private static final String SPR = " SinglePluginReloader";
	private static final String PREFIX = "§4[SinglePluginReloader] ";
	private final File config = new File("target/SinglePluginReloader/config.yml");
	private final List<String> sent = new ArrayList<>();
	private final Server server = new Server();
	private Plugin plugin;
	/**
	 * hasPermission is an exact string match with no wildcard expansion, so the sender passes only
	 * a check that asks for this literal string.
	 */
	private String held = "spr.*";	//The sender's one permission

	private final CommandSender sender = new CommandSender()
	{
		public void sendMessage(String message)
		{
			sent.add(message);
		}

		public boolean hasPermission(String permission)
		{
			return permission.equals(held);
		}
	};

	@Before
	public void start() throws Exception
	{
		// The config is deleted before loading so that enabling writes the jar's default file
		// again.
		config.delete();
		Bukkit.setServer(server);
		// The data folder sits beside target/classes and takes the name from plugin.yml, which is
		// where the config field points.
		plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
		server.getPluginManager().enablePlugin(plugin);
	}

	private String run(String line)	//All that the line sends back
	{
		sent.clear();
		server.dispatchCommand(sender, line);
		return String.join("\n", sent);
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception
	{
		// A check runs before the edit, so the reply after the edit tests the reload rather than a
		// first read of the file.
		run("plugin check" + SPR);
		// Replaces the whole config with the single key messages.check.enabled, and %plugin%
		// becomes the plugin name in the reply.
		Files.writeString(config.toPath(), "messages:\n  check:\n    enabled: edited %plugin%\n");
		assertEquals(PREFIX + "§aSinglePluginReloader reloaded.", run("plugin reload" + SPR));
		assertEquals(PREFIX + "edited SinglePluginReloader", run("plugin check" + SPR));
	}

	@Test
	public void enableAndDisable()
	{
		assertEquals(PREFIX + "§cSinglePluginReloader is already enabled.", run("plugin enable" + SPR));
		assertEquals(PREFIX + "§aSinglePluginReloader disabled.", run("plugin disable" + SPR));
		assertFalse(plugin.isEnabled());
		assertEquals(PREFIX + "§cSinglePluginReloader is already disabled.", run("plugin disable" + SPR));
		assertEquals(PREFIX + "§aSinglePluginReloader enabled.", run("plugin enable" + SPR));
		assertTrue(plugin.isEnabled());
	}

	@Test
	public void restartDisablesThenEnables()
	{
		run("plugin disable" + SPR);
		// Restarting a disabled plugin only enables it, and the reply says so.
		assertEquals(PREFIX + "§aSinglePluginReloader was disabled: enabled.", run("plugin restart" + SPR));
		assertTrue(plugin.isEnabled());
		// Main.onEnable writes config.yml only when it is missing, so its return proves that
		// onEnable ran again.
		config.delete();
		assertEquals(PREFIX + "§aSinglePluginReloader restarted.", run("plugin restart" + SPR));
		assertTrue(config.exists());	//Written again by a new onEnable
	}

	@Test
	public void checkTellsTheState()
	{
		assertEquals(PREFIX + "§aSinglePluginReloader is enabled.", run("plugin check" + SPR));
		// Disables through the manager rather than the command, so only check's reading of the
		// state is tested.
		server.getPluginManager().disablePlugin(plugin);
		assertEquals(PREFIX + "§cSinglePluginReloader is disabled.", run("plugin check" + SPR));
	}

	@Test
	public void refusals()
	{
		String usage = "§cUsage: /plugin [reload/enable/disable/restart/check] [plugin's name]";
		// With no plugin name, the reply is plugin.yml's usage text with <command> replaced by
		// "plugin", and it has no prefix.
		assertEquals(usage, run("plugin check"));
		assertEquals(usage, run("plugin foo" + SPR));	//From plugin.yml
		assertEquals(PREFIX + "§cNope not found.", run("plugin check Nope"));
		// Holding only spr.check allows check but refuses reload, and the refusal has no prefix.
		held = "spr.check";
		assertEquals(PREFIX + "§aSinglePluginReloader is enabled.", run("plugin check" + SPR));
		assertEquals("§cYou don't have the permission to do that.", run("plugin reload" + SPR));
	}
}
