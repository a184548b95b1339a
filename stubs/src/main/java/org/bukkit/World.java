// Stand-in for the Minecraft server's Bukkit API: a world that holds spawned entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public class World{

	private final List<Entity> entities=new ArrayList<>();

	public List<Entity> getEntities(){
		return entities;
	}
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data){
		FallingBlock block=new FallingBlock(location, material, data);
		entities.add(block);
		return block;
	}
}
