// Stand-in for the Minecraft server's Bukkit API: the block types the plugin spawns.
package org.bukkit;

public enum Material{
	CARPET, SAND
}
