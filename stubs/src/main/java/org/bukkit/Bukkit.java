// Stand-in for the Minecraft server's Bukkit API: the static door to the one running Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit{

	static Server server;

	public static Server getServer(){
		return server;
	}
	public static Player getPlayer(String name){
		return server.players.get(name.toLowerCase());
	}
	public static String getVersion(){
		return server.version;
	}
}
