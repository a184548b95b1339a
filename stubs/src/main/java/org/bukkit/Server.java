// Stand-in for the Minecraft server itself: it loads the plugin from plugin.yml, lets players join
// and type commands, and ticks. A falling block lands on a block under it; no gravity, chunks,
// network or real game.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server{

	public String version="git-Bukkit-stand-in (MC: 1.12.2)";
	public final List<String> told=new ArrayList<>();
	public final CommandSender console=message->tell("CONSOLE", message);
	final Map<String, Player> players=new HashMap<>();
	final PluginManager pluginManager=new PluginManager();
	private final Map<String, PluginCommand> commands=new HashMap<>();
	private final List<BukkitRunnable> tasks=new ArrayList<>();
	private final World world=new World();
	private final File folder;
	private long ticks;

	public Server(File folder){
		this.folder=folder;
		// Each new Server simply replaces the static one; Bukkit.setServer instead throws once a
		// server is set.
		Bukkit.server=this;
	}
	public World getWorld(){
		return world;
	}
	public long getTicks(){
		return ticks;
	}
	public List<BukkitRunnable> getTasks(){
		return tasks;
	}
	public PluginCommand getPluginCommand(String name){
		return commands.get(name.toLowerCase());
	}
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException{
		Map<String, Object> description=new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> declared=(Map<String, Map<String, String>>) description.get("commands");
		for(Map.Entry<String, Map<String, String>> e:declared.entrySet()){
			commands.put(e.getKey(), new PluginCommand(e.getValue().get("usage")));
		}
		JavaPlugin plugin=(JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/"+description.get("name")));
		plugin.onEnable();
		return plugin;
	}
	public Player join(String name, double x, double y, double z, float yaw, float pitch, boolean op, String... permissions){
		Player player=new Player(name, new Location(world, x, y, z, yaw, pitch), op, permissions);
		players.put(name.toLowerCase(), player);
		return player;
	}
	/**
	 * An unknown command name throws here; Bukkit's dispatchCommand returns false for it.
	 */
	public boolean dispatch(CommandSender sender, String line){
		String[] words=line.replaceFirst("^/", "").trim().split(" +");
		return getPluginCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public void tick(){
		for(BukkitRunnable task:new ArrayList<>(tasks)){
			task.tick(ticks);
		}
		ticks++;
		for(Entity entity:new ArrayList<>(world.getEntities())){
			Vector v=entity.getVelocity();
			entity.teleport(entity.getLocation().add(v.getX(), v.getY(), v.getZ()));
			if(entity.getPassenger()!=null){
				entity.getPassenger().teleport(entity.getPassenger().getLocation().add(v.getX(), v.getY(), v.getZ()));
			}
			if(entity instanceof FallingBlock&&world.getType(entity.getLocation().add(0, -1, 0))!=null){
				((FallingBlock) entity).land();
			}
		}
	}
	public void tell(String name, String message){
		told.add(name+": "+message);
		System.out.println(name+": "+message);
	}
}
