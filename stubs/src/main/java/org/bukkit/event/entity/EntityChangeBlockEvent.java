// Stand-in for the Minecraft server's Bukkit API: an entity, such as a landing falling block, about
// to change a block; cancelled, the block stays as it is.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent{

	private final Entity entity;
	private boolean cancelled;

	public EntityChangeBlockEvent(Entity entity){
		this.entity=entity;
	}
	public Entity getEntity(){
		return entity;
	}
	public boolean isCancelled(){
		return cancelled;
	}
	public void setCancelled(boolean cancelled){
		this.cancelled=cancelled;
	}
}
