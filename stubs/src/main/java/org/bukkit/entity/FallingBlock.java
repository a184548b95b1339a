// Stand-in for the Minecraft server's Bukkit API: a block that moves as an entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity{

	private final Material material;
	private final byte data;

	public FallingBlock(Location location, Material material, byte data){
		super(location);
		this.material=material;
		this.data=data;
	}
	public Material getMaterial(){
		return material;
	}
	public byte getBlockData(){
		return data;
	}
}
