// Stand-in for the Minecraft server's Bukkit API: anything that stands in a world and moves.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity{

	protected Location location;
	private Vector velocity=new Vector(0, 0, 0);
	private Entity passenger, vehicle;

	public Entity(Location location){
		this.location=location.clone();
	}
	public Location getLocation(){
		return location.clone();
	}
	public World getWorld(){
		return location.getWorld();
	}
	public boolean teleport(Location location){
		this.location=location.clone();
		return true;
	}
	public Vector getVelocity(){
		return velocity;
	}
	public void setVelocity(Vector velocity){
		this.velocity=velocity;
	}
	public Entity getPassenger(){
		return passenger;
	}
	public boolean setPassenger(Entity passenger){
		this.passenger=passenger;
		passenger.vehicle=this;
		return true;
	}
	public boolean leaveVehicle(){
		if(vehicle==null){
			return false;
		}
		vehicle.passenger=null;
		vehicle=null;
		return true;
	}
	/**
	 * Only takes the entity out of the world's list; a removed Bukkit entity also reports itself
	 * dead.
	 */
	public void remove(){
		getWorld().getEntities().remove(this);
	}
}
