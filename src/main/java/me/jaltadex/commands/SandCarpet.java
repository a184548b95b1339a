/*
 * Builds a flying raft of falling sand under a named player, who is lifted five blocks first and
 * then rides the first of nine blocks. onCommand validates the sender, permission and argument
 * count, spawns the blocks, registers them through the plugin's addRaft and starts a task that
 * runs every tick. Each run realigns eight blocks into a three-by-three grid around the ridden
 * one, gives all nine the rider's look direction as velocity, and clears the raft once the rider
 * is gone.
 */
package me.jaltadex.commands;

import me.jaltadex.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SandCarpet implements CommandExecutor{

	/**
	 * Source of messages, random values and raft registration, and owner of the repeating task.
	 */
	private Main plugin;
	
	public SandCarpet(Main plugin){
		this.plugin=plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration messages=plugin.getMessages();
		// Console and other non-player senders get false with no message.
		if(!(sender instanceof Player)){
			return false;
		}
		Player jugador=(Player) sender;
		// Non-ops need magikcarpets.*; refused players get the noPermissions message and reach the
		// final return false.
		if(!(jugador.isOp())&&!(jugador.hasPermission("magikcarpets.*"))){
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));
		}else{
			// With no target given, the noPlayerSand message is shown, and returning false also
			// makes Bukkit show the usage line.
			if(args.length==0){
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPlayerSand")));
				return false;
			}else if(args.length==1){
				Player t=Bukkit.getPlayer(args[0]);
				// No online player matched the argument, so the command fails without a message.
				if(t==null){
					return false;
				}else{
					Location l=t.getLocation();
					// Spawning below uses t.getLocation() after this teleport, so the raft forms
					// at the raised position.
					l.add(0.0, 5.0, 0.0);
					t.teleport(l);					
					// Any version string containing one of these entries takes this branch and any
					// other takes the else branch; both spawn and drive the raft alike.
					if(Bukkit.getVersion().contains("1.13")||Bukkit.getVersion().contains("1.13.1")||Bukkit.getVersion().contains("1.13.2")||Bukkit.getVersion().contains("1.14")||Bukkit.getVersion().contains("1.14.1")||Bukkit.getVersion().contains("1.14.2")||Bukkit.getVersion().contains("1.14.3")||Bukkit.getVersion().contains("1.14.4")||Bukkit.getVersion().contains("1.15")||Bukkit.getVersion().contains("1.15.1")||Bukkit.getVersion().contains("1.15.2")||Bukkit.getVersion().contains("1.16")||Bukkit.getVersion().contains("1.16.1")||Bukkit.getVersion().contains("1.16.2")||Bukkit.getVersion().contains("1.16.3")||Bukkit.getVersion().contains("1.16.4")){
						// plugin.getRandom(0, 15) picks the anchor's data byte, and b2 to b9 reuse
						// the anchor's block data.
						final FallingBlock b=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,(byte)plugin.getRandom(0, 15));
						final FallingBlock b2=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b3=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b4=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b5=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b6=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b7=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b8=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b9=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						// The anchor is passed first, ahead of the eight followers.
						plugin.addRaft(b,b2,b3,b4,b5,b6,b7,b8,b9);
						// The rider on b is what keeps the task below running.
						b.setPassenger(t);
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.carpetSuccesful").replace("%player%", t.getName())));
						// With a delay of 0 and a period of 1 tick, the first run is immediate and
						// then it repeats every tick until cancel().
						new BukkitRunnable(){

							@Override
							public void run() {
								Location l=t.getLocation();
								Vector pv=l.getDirection();
								// Offsets are added to the anchor's position on every run, so the
								// grid follows the anchor: an anchor at (0, 64, 0) puts b4 at (-1,
								// 64, 0) and b7 at (-2, 64, 0).
								b2.teleport(b.getLocation().add(0,0, -1));
								b3.teleport(b.getLocation().add(0,0, 1));
								b4.teleport(b.getLocation().add(-1,0, 0));
								b5.teleport(b.getLocation().add(-1,0, -1));
								b6.teleport(b.getLocation().add(-1,0, 1));
								b7.teleport(b.getLocation().add(-2,0, 0));
								b8.teleport(b.getLocation().add(-2,0, -1));
								b9.teleport(b.getLocation().add(-2,0, 1));
								// pv has length one and follows both yaw and pitch, so looking
								// down makes the whole raft sink.
								b2.setVelocity(pv);
								b3.setVelocity(pv);
								b4.setVelocity(pv);
								b5.setVelocity(pv);
								b6.setVelocity(pv);
								b7.setVelocity(pv);
								b8.setVelocity(pv);
								b9.setVelocity(pv);
								b.setVelocity(pv);
								// getPassenger returns null after the rider dismounts; then all
								// nine blocks go and cancel() ends the timer.
								if(b.getPassenger()==null){
									b.remove();
									b2.remove();
									b3.remove();
									b5.remove();
									b4.remove();
									b6.remove();
									b7.remove();
									b8.remove();
									b9.remove();
									cancel();
								}
							}
							
						}.runTaskTimer(plugin, 0L, 1L);
					}else{
						// Same handling as the first branch, reached when no listed entry is in
						// the version string.
						final FallingBlock b=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,(byte)plugin.getRandom(0, 15));
						final FallingBlock b2=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b3=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b4=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b5=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b6=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b7=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b8=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						final FallingBlock b9=t.getWorld().spawnFallingBlock(t.getLocation(), Material.SAND,b.getBlockData());
						plugin.addRaft(b,b2,b3,b4,b5,b6,b7,b8,b9);
						b.setPassenger(t);
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.carpetSuccesful").replace("%player%", t.getName())));
						new BukkitRunnable(){

							@Override
							public void run() {
								Location l=t.getLocation();
								Vector pv=l.getDirection();
								b2.teleport(b.getLocation().add(0,0, -1));
								b3.teleport(b.getLocation().add(0,0, 1));
								b4.teleport(b.getLocation().add(-1,0, 0));
								b5.teleport(b.getLocation().add(-1,0, -1));
								b6.teleport(b.getLocation().add(-1,0, 1));
								b7.teleport(b.getLocation().add(-2,0, 0));
								b8.teleport(b.getLocation().add(-2,0, -1));
								b9.teleport(b.getLocation().add(-2,0, 1));
								b2.setVelocity(pv);
								b3.setVelocity(pv);
								b4.setVelocity(pv);
								b5.setVelocity(pv);
								b6.setVelocity(pv);
								b7.setVelocity(pv);
								b8.setVelocity(pv);
								b9.setVelocity(pv);
								b.setVelocity(pv);
								if(b.getPassenger()==null){
									b.remove();
									b2.remove();
									b3.remove();
									b5.remove();
									b4.remove();
									b6.remove();
									b7.remove();
									b8.remove();
									b9.remove();
									cancel();
								}
							}
							
						}.runTaskTimer(plugin, 0L, 1L);
					}
					// Reached from either branch once the raft and its task exist.
					return true;
				}
			}
		}
		// A made raft returned true above; every other path ends in false.
		return false;
	}

}
