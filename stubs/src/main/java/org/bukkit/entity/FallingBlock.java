// Stand-in for the Minecraft server's Bukkit API: a block that moves as an entity and, once landed,
// becomes a block where it stands, or drops as an item where a block already stands.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class FallingBlock extends Entity{

	private final Material material;
	private final byte data;
	private boolean dropItem=true;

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
	public void setDropItem(boolean dropItem){
		this.dropItem=dropItem;
	}
	public void land(){
		remove();
		if(getWorld().getType(location)!=null){
			if(dropItem){
				getWorld().getDrops().add(material);
			}
			return;
		}
		EntityChangeBlockEvent event=new EntityChangeBlockEvent(this);
		Bukkit.getPluginManager().callEvent(event);
		if(!event.isCancelled()){
			getWorld().setType(location, material);
		}
	}
}
