// Stand-in for the Minecraft server's Bukkit API: a world that holds spawned entities, the blocks
// set or landed in it by position, and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public class World{

	private final List<Entity> entities=new ArrayList<>();
	private final Map<String, Material> blocks=new HashMap<>();
	private final List<Material> drops=new ArrayList<>();

	/**
	 * This is the live list, changed by spawns and removals. Bukkit returns a fresh copy.
	 */
	public List<Entity> getEntities(){
		return entities;
	}
	public Map<String, Material> getBlocks(){
		return blocks;
	}
	public List<Material> getDrops(){
		return drops;
	}
	public Material getType(Location at){
		return blocks.get(key(at));
	}
	public void setType(Location at, Material material){
		blocks.put(key(at), material);
	}
	private static String key(Location at){
		return (int) Math.floor(at.getX())+","+(int) Math.floor(at.getY())+","+(int) Math.floor(at.getZ());
	}
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data){
		FallingBlock block=new FallingBlock(location, material, data);
		entities.add(block);
		return block;
	}
}
