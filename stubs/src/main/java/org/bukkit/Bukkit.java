// Stand-in for the Minecraft server's Bukkit API: the static door to the one running Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit{

	static Server server;

	public static Server getServer(){
		return server;
	}
	public static Player getPlayer(String name){
		// Only an exact name, ignoring case, is found here. Bukkit's getPlayer also matches a name
		// prefix.
		return server.players.get(name.toLowerCase());
	}
	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}
	public static String getVersion(){
		return server.version;
	}
}
