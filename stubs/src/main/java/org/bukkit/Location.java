// Stand-in for the Minecraft server's Bukkit API: a place and look direction in a world.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location{

	private final World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world=world;
		this.x=x;
		this.y=y;
		this.z=z;
		this.yaw=yaw;
		this.pitch=pitch;
	}
	public World getWorld(){
		return world;
	}
	public double getX(){
		return x;
	}
	public double getY(){
		return y;
	}
	public double getZ(){
		return z;
	}
	public Location add(double x, double y, double z){
		this.x+=x;
		this.y+=y;
		this.z+=z;
		return this;
	}
	public Vector getDirection(){
		double yaw=Math.toRadians(this.yaw), pitch=Math.toRadians(this.pitch);
		return new Vector(-Math.sin(yaw)*Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw)*Math.cos(pitch));
	}
	public Location look(float yaw, float pitch){
		this.yaw=yaw;
		this.pitch=pitch;
		return this;
	}
	@Override
	public Location clone(){
		return new Location(world, x, y, z, yaw, pitch);
	}
	/**
	 * Shows only x, y and z to two places; Bukkit's Location text also names the world, pitch and
	 * yaw.
	 */
	@Override
	public String toString(){
		return String.format("(%.2f, %.2f, %.2f)", x, y, z);
	}
}
