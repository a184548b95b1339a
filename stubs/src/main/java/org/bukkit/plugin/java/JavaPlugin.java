// Stand-in for the Minecraft server's Bukkit API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{

	private File dataFolder;

	public void init(File dataFolder){
		this.dataFolder=dataFolder;
	}
	public void onEnable(){
	}
	public File getDataFolder(){
		return dataFolder;
	}
	public PluginCommand getCommand(String name){
		return Bukkit.getServer().getPluginCommand(name);
	}
	/**
	 * An existing file is kept silently here; Bukkit's saveResource logs a warning for it.
	 */
	public void saveResource(String path, boolean replace){
		File out=new File(dataFolder, path);
		if(out.exists()&&!replace){
			return;
		}
		out.getParentFile().mkdirs();
		try(InputStream in=getClass().getClassLoader().getResourceAsStream(path)){
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
