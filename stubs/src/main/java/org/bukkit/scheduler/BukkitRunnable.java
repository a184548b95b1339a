// Stand-in for the Minecraft server's Bukkit API: a task that the Server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable{

	private long next, period;

	public void runTaskTimer(Plugin plugin, long delay, long period){
		this.period=period;
		next=Bukkit.getServer().getTicks()+delay;
		Bukkit.getServer().getTasks().add(this);
	}
	public void cancel(){
		Bukkit.getServer().getTasks().remove(this);
	}
	public void tick(long now){
		if(now>=next){
			next=now+period;
			run();
		}
	}
}
