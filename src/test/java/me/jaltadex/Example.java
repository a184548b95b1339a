package me.jaltadex;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;

/**
 * The example: the stand-in server loads the plugin from plugin.yml, two players join and ride,
 * and after each step it prints what they were told and where the raft's blocks stand.
 */
public class Example{

	public static void main(String[] args) throws Exception{
		Server server=new Server(new File("target/server"));
		server.load();
		Player steve=server.join("Steve", 0, 64, 0, 0, 0, true);
		Player alex=server.join("Alex", 10, 64, 10, -90, 0, false);
		for(String command:new String[]{"/carpet Alex", "/sandcarpet Alex"}){
			System.out.println("> Steve types "+command);
			server.dispatch(steve, command);
			show(server, alex, "on the raft");
			server.tick();
			server.tick();
			show(server, alex, "after 2 ticks looking east");
			alex.turn(0, 0);
			server.tick();
			show(server, alex, "after turning south and 1 tick");
			alex.leaveVehicle();
			server.tick();
			show(server, alex, "after leaving and 1 tick");
			// Restores the starting look (yaw -90), so the sand carpet run starts as the carpet
			// run did.
			alex.turn(-90, 0);
		}
		System.out.println("> Steve types /carpet");
		// With no player named, the command is refused and the usage line is shown.
		server.dispatch(steve, "/carpet");
	}
	private static void show(Server server, Player rider, String step){
		StringBuilder blocks=new StringBuilder();
		for(Entity block:server.getWorld().getEntities()){
			// Joining never adds a player to the world's entities, so every entity here is a
			// falling block.
			blocks.append(" ").append(((FallingBlock) block).getMaterial()).append(block.getLocation());
		}
		System.out.println("  "+step+": "+rider.getName()+" at "+rider.getLocation()+"; blocks:"+blocks);
	}
}
