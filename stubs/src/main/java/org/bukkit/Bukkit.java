// Stand-in for the Bukkit API, not the real one: holds the running stand-in server.
package org.bukkit;

public class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	/**
	 * Bukkit refuses a second server; this stub replaces it.
	 */
	public static void setServer(Server running)
	{
		server = running;
	}
}
