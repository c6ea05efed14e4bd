// Stand-in for the Bukkit API, not the real one: a command that a plugin.yml declares.
package org.bukkit.command;

public class Command
{
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage)
	{
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args)
	{
		if (!executor.onCommand(sender, this, label, args))
			sender.sendMessage(usage.replace("<command>", label));	//Usage text from plugin.yml
	}
}
