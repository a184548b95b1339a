/*
 * Drives the plugin through the Server class: start builds a server in a JUnit temporary folder,
 * loads the plugin named in plugin.yml and joins Steve as an op and Alex without rights. Tests
 * type commands with dispatch, then check the lines gathered in server.told, the falling blocks in
 * the world's live entity list, and the blocks and drops that landing leaves.
 */
package me.jaltadex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MagikCarpetsTest{

	@TempDir
	File folder;
	Player steve, alex;

	/**
	 * Each call builds a fresh Server that takes over the static one Bukkit hands out, so a second
	 * call reloads the plugin over the same folder.
	 */
	private Server start() throws Exception{
		Server server=new Server(folder);
		server.load();
		steve=server.join("Steve", 0, 64, 0, 0, 0, true);
		alex=server.join("Alex", 10, 64, 10, 0, 0, false);
		return server;
	}
	@Test
	public void startWritesMessagesAndRegistersBothCommands() throws Exception{
		start();
		Path messages=folder.toPath().resolve("plugins/MagikCarpets/messages.yml");
		String text=new String(Files.readAllBytes(messages), "UTF-8");
		// The expected first line shows that the second start kept this edit instead of copying
		// messages.yml again, and that &e became a colour code.
		Files.write(messages, text.replace("Whose carpet is it?", "&eWho rides?").getBytes("UTF-8"));
		Server server=start();
		server.dispatch(steve, "/carpet");
		server.dispatch(steve, "/sandcarpet");
		assertEquals(Arrays.asList("Steve: \u00a7c\u00a7eWho rides? Name a player.", "Steve: /carpet <player>",
				"Steve: \u00a7cWhose sand carpet is it? Name a player.", "Steve: /sandcarpet <player>"), server.told);
	}
	@Test
	public void carpetSeatsTheRiderOnNineCarpetsThatFollowTheLook() throws Exception{
		ride("carpet", Material.CARPET);
	}
	@Test
	public void sandcarpetSeatsTheRiderOnNineSandBlocks() throws Exception{
		ride("sandcarpet", Material.SAND);
	}
	private void ride(String command, Material material) throws Exception{
		Server server=start();
		List<Entity> blocks=server.getWorld().getEntities();
		// The ride runs under the default version string and again under a 1.16.4 one, and must
		// give the same results both times.
		for(String version:new String[]{server.version, "git-Spigot (MC: 1.16.4)"}){
			server.version=version;
			server.told.clear();
			// Yaw -90 looks along +X: getDirection gives (-sin(-90°), 0, cos(-90°)), about (1, 0,
			// 0), which is why the next tick adds 1 to x.
			alex.turn(-90, 0);
			Location from=alex.getLocation();
			assertTrue(server.dispatch(steve, "/"+command+" alex"));
			assertEquals(Arrays.asList("Steve: \u00a7aAlex is flying on a magic carpet!"), server.told);
			assertEquals(9, blocks.size());
			assertSame(alex, blocks.get(0).getPassenger());
			assertAt(alex, from, 0, 5, 0);
			for(Entity block:blocks){
				assertEquals(material, ((FallingBlock) block).getMaterial());
				assertEquals(((FallingBlock) blocks.get(0)).getBlockData(), ((FallingBlock) block).getBlockData());
			}
			server.tick();
			assertAt(blocks.get(0), from, 1, 5, 0);
			assertAt(alex, from, 1, 5, 0);
			assertGrid(blocks);
			// Yaw 0 looks along +Z, so this tick adds 1 to z while x stays 1.
			alex.turn(0, 0);
			server.tick();
			assertAt(blocks.get(0), from, 1, 5, 1);
			assertGrid(blocks);
			World world=server.getWorld();
			// Without clearing, the three sand blocks of the first pass would remain, since Alex
			// ends that pass elsewhere, and the count below would be 6.
			world.getBlocks().clear();
			// The next tick moves the first block to from+(1,5,2), so the layer spans x 1 to -1
			// and z 1 to 3 at y 5: the block at (1,5,3) has sand under it and lands on an empty
			// spot, where the plugin cancels the block, and the one at (0,5,2) lands inside sand
			// with drops off; hence 7 blocks left, still 3 world blocks and no drops.
			Location hill=from.clone().add(0, 4, 0);
			world.setType(hill.clone().add(1, 0, 3), Material.SAND);
			world.setType(hill.clone().add(0, 0, 2), Material.SAND);
			world.setType(hill.clone().add(0, 1, 2), Material.SAND);
			server.tick();
			assertEquals(7, blocks.size());
			assertEquals(3, world.getBlocks().size());
			assertTrue(world.getDrops().isEmpty());
			alex.leaveVehicle();
			server.tick();
			assertTrue(blocks.isEmpty());
			assertTrue(server.getTasks().isEmpty());
		}
	}
	private static void assertAt(Entity entity, Location from, double x, double y, double z){
		Location at=entity.getLocation();
		assertEquals(from.getX()+x, at.getX(), 1e-9);
		assertEquals(from.getY()+y, at.getY(), 1e-9);
		assertEquals(from.getZ()+z, at.getZ(), 1e-9);
	}
	/**
	 * The nine blocks must form a 3x3 layer level with blocks.get(0), running 0 to -2 in x and -1
	 * to 1 in z in world axes even after the turn to +Z; rounding absorbs sin and cos error.
	 */
	private static void assertGrid(List<Entity> blocks){
		Set<String> expected=new HashSet<>(), grid=new HashSet<>();
		for(int x=0;x>=-2;x--){
			for(int z=-1;z<=1;z++){
				expected.add(x+",0,"+z);
			}
		}
		Location centre=blocks.get(0).getLocation();
		for(Entity block:blocks){
			Location at=block.getLocation();
			grid.add(Math.round(at.getX()-centre.getX())+","+Math.round(at.getY()-centre.getY())+","+Math.round(at.getZ()-centre.getZ()));
		}
		assertEquals(expected, grid);
	}
	@Test
	public void refusalsSpawnNothing() throws Exception{
		Server server=start();
		Player bob=server.join("Bob", 0, 64, 0, 0, 0, false);
		Player nod=server.join("Nod", 0, 64, 0, 0, 0, false, "magikcarpets.*");
		for(String command:new String[]{"carpet", "sandcarpet"}){
			String usage="/"+command+" <player>";
			String noPlayer=command.equals("carpet")?"\u00a7cWhose carpet is it? Name a player.":"\u00a7cWhose sand carpet is it? Name a player.";
			refused(server, server.console, "/"+command+" Alex", "CONSOLE: "+usage);
			refused(server, bob, "/"+command+" Alex", "Bob: \u00a7cYou do not have permission to use this command.", "Bob: "+usage);
			refused(server, nod, "/"+command, "Nod: "+noPlayer, "Nod: "+usage);
			refused(server, nod, "/"+command+" Nobody", "Nod: "+usage);
			refused(server, nod, "/"+command+" Alex Steve", "Nod: "+usage);
		}
		// Nod, holding only magikcarpets.*, still gets a carpet, so the refusals above come from
		// the arguments, not his rights.
		assertTrue(server.dispatch(nod, "/carpet Alex"));
		assertEquals(9, server.getWorld().getEntities().size());
	}
	/**
	 * A refusal must return false, send exactly the given lines, including the usage that
	 * PluginCommand.execute adds on false, and spawn no entity.
	 */
	private static void refused(Server server, CommandSender sender, String line, String... told){
		server.told.clear();
		assertFalse(server.dispatch(sender, line));
		assertEquals(Arrays.asList(told), server.told);
		assertTrue(server.getWorld().getEntities().isEmpty());
	}
}
