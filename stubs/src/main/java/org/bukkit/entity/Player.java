// Stand-in for the Minecraft server's Bukkit API: a player who has joined the stand-in Server.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender{

	private final String name;
	private final boolean op;
	private final List<String> permissions;

	public Player(String name, Location location, boolean op, String... permissions){
		super(location);
		this.name=name;
		this.op=op;
		this.permissions=Arrays.asList(permissions);
	}
	public String getName(){
		return name;
	}
	public boolean isOp(){
		return op;
	}
	/**
	 * Matches only the exact names given and ignores op; in Bukkit an op holds any unregistered
	 * permission.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	public void sendMessage(String message){
		Bukkit.getServer().tell(name, message);
	}
	public void turn(float yaw, float pitch){
		location.look(yaw, pitch);
	}
}
