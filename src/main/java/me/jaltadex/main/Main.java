/*
 * Sets up the plugin: when enabled it copies the bundled messages.yml into the data folder unless
 * one is already there, loads it, binds the carpet and sandcarpet commands to executors built with
 * this plugin, and registers itself for events. Falling blocks handed to addRaft are remembered,
 * so that onLand cancels the block change when one of them lands.
 */
package me.jaltadex.main;

import java.io.File;
import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import me.jaltadex.commands.Carpet;
import me.jaltadex.commands.SandCarpet;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	private FileConfiguration messages;
	private Random random=new Random();
	/**
	 * Weak keys let an entity drop out of the set once nothing else holds it, so landed blocks
	 * need no explicit removal.
	 */
	private Set<Entity> raftBlocks=Collections.newSetFromMap(new WeakHashMap<Entity, Boolean>());

	@Override
	public void onEnable(){
		File file=new File(getDataFolder(), "messages.yml");
		if(!file.exists()){
			saveResource("messages.yml", false);
		}
		messages=YamlConfiguration.loadConfiguration(file);
		getCommand("carpet").setExecutor(new Carpet(this));
		getCommand("sandcarpet").setExecutor(new SandCarpet(this));
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	public FileConfiguration getMessages(){
		return messages;
	}
	/**
	 * Both ends are inclusive: getRandom(2, 4) is nextInt(3)+2, giving 2, 3 or 4; a max below min
	 * throws, as nextInt needs a positive bound.
	 */
	public int getRandom(int min, int max){
		return random.nextInt(max-min+1)+min;
	}
	// A raft block that lands is neither placed as a block nor dropped as an item.
	public void addRaft(FallingBlock... blocks){
		for(FallingBlock block:blocks){
			block.setDropItem(false);
			raftBlocks.add(block);
		}
	}
	@EventHandler
	public void onLand(EntityChangeBlockEvent event){
		if(raftBlocks.contains(event.getEntity())){
			event.setCancelled(true);
		}
	}
}
