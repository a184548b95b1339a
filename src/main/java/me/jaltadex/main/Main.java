package me.jaltadex.main;

import java.io.File;
import java.util.Random;

import me.jaltadex.commands.Carpet;
import me.jaltadex.commands.SandCarpet;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	private FileConfiguration messages;
	private Random random=new Random();

	@Override
	public void onEnable(){
		File file=new File(getDataFolder(), "messages.yml");
		if(!file.exists()){
			saveResource("messages.yml", false);
		}
		messages=YamlConfiguration.loadConfiguration(file);
		getCommand("carpet").setExecutor(new Carpet(this));
		getCommand("sandcarpet").setExecutor(new SandCarpet(this));
	}
	public FileConfiguration getMessages(){
		return messages;
	}
	public int getRandom(int min, int max){
		return random.nextInt(max-min+1)+min;
	}
}
