/*
 * Gives a named player a flying carpet: the target is lifted five blocks, nine falling carpet
 * blocks are spawned there as a three-by-three raft, and the target is seated on the first one. A
 * repeating task then keeps the other eight in formation around that anchor block and pushes all
 * nine along the rider's look direction each tick. When the anchor has no rider, the task removes
 * every block and cancels itself.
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

public class Carpet implements CommandExecutor{

	/**
	 * Supplies the message configuration, the random data value and raft registration, and owns
	 * the scheduled task.
	 */
	private Main plugin;
	
	public Carpet(Main plugin){
		this.plugin=plugin;
	}
	/**
	 * Silences the warnings for the deprecated single-passenger and byte-data calls used below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration messages=plugin.getMessages();
		// Non-player senders get no message; returning false lets Bukkit print the command's
		// usage.
		if(!(sender instanceof Player)){
			return false;
		}
		Player jugador=(Player) sender;
		// Ops pass without the node. A refused sender gets the noPermissions message and falls
		// through to the final return false.
		if(!(jugador.isOp())&&!(jugador.hasPermission("magikcarpets.*"))){
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));
		}else{
			if(args.length==0){
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPlayer")));
				return false;
			}else if(args.length==1){
				Player t=Bukkit.getPlayer(args[0]);
				if(t==null){
					return false;
				}else{
					Location l=t.getLocation();
					// Lift the target before spawning, since every block below spawns at
					// t.getLocation() and so appears five blocks up.
					l.add(0.0, 5.0, 0.0);
					t.teleport(l);					
					// These are substring tests on the server version string, so a version of
					// 1.15.2 already matches the 1.15 entry; a string containing none of the
					// entries takes the else branch.
					if(Bukkit.getVersion().contains("1.13")||Bukkit.getVersion().contains("1.13.1")||Bukkit.getVersion().contains("1.13.2")||Bukkit.getVersion().contains("1.14")||Bukkit.getVersion().contains("1.14.1")||Bukkit.getVersion().contains("1.14.2")||Bukkit.getVersion().contains("1.14.3")||Bukkit.getVersion().contains("1.14.4")||Bukkit.getVersion().contains("1.15")||Bukkit.getVersion().contains("1.15.1")||Bukkit.getVersion().contains("1.15.2")||Bukkit.getVersion().contains("1.16")||Bukkit.getVersion().contains("1.16.1")||Bukkit.getVersion().contains("1.16.2")||Bukkit.getVersion().contains("1.16.3")||Bukkit.getVersion().contains("1.16.4")){
						// The anchor takes its data from plugin.getRandom(0, 15); the other eight
						// copy its block data so the whole raft shares one look.
						final FallingBlock b=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,(byte)plugin.getRandom(0, 15));
						final FallingBlock b2=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b3=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b4=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b5=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b6=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b7=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b8=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b9=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						plugin.addRaft(b,b2,b3,b4,b5,b6,b7,b8,b9);
						// The task below treats an anchor with no passenger as the signal to tear
						// the raft down.
						b.setPassenger(t);
						// Sent to the sender, not the target, with %player% replaced by the
						// target's name.
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.carpetSuccesful").replace("%player%", t.getName())));
						new BukkitRunnable(){

							@Override
							public void run() {
								Location l=t.getLocation();
								Vector pv=l.getDirection();
								// Followers sit beside and behind the anchor on the world axes,
								// spanning x-2..x and z-1..z+1 at the same height: with the anchor
								// at (10, 70, 5), b5 goes to (9, 70, 4) and b9 to (8, 70, 6).
								b2.teleport(b.getLocation().add(0,0, -1));
								b3.teleport(b.getLocation().add(0,0, 1));
								b4.teleport(b.getLocation().add(-1,0, 0));
								b5.teleport(b.getLocation().add(-1,0, -1));
								b6.teleport(b.getLocation().add(-1,0, 1));
								b7.teleport(b.getLocation().add(-2,0, 0));
								b8.teleport(b.getLocation().add(-2,0, -1));
								b9.teleport(b.getLocation().add(-2,0, 1));
								// All nine get one shared velocity, the unit vector of the rider's
								// yaw and pitch, so the raft climbs or dives with the player's
								// look; the teleports above keep the formation.
								b2.setVelocity(pv);
								b3.setVelocity(pv);
								b4.setVelocity(pv);
								b5.setVelocity(pv);
								b6.setVelocity(pv);
								b7.setVelocity(pv);
								b8.setVelocity(pv);
								b9.setVelocity(pv);
								b.setVelocity(pv);
								// Removing all nine blocks and cancelling stops the raft once the
								// rider has left.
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
						// Same spawning, seating and per-tick loop as the branch above, for
						// version strings that match no entry.
						final FallingBlock b=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,(byte)plugin.getRandom(0, 15));
						final FallingBlock b2=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b3=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b4=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b5=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b6=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b7=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b8=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
						final FallingBlock b9=t.getWorld().spawnFallingBlock(t.getLocation(), Material.CARPET,b.getBlockData());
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
					return true;
				}
			}
		}
		// A made raft returned true above; every other path ends in false.
		return false;
	}

}
