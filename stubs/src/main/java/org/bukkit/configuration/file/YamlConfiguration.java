// Stand-in for the Minecraft server's Bukkit API: settings loaded from a YAML file by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{

	public YamlConfiguration(Map<?, ?> values){
		super(values);
	}
	/**
	 * Throws on a missing or unreadable file; Bukkit's logs it and returns empty settings.
	 */
	public static YamlConfiguration loadConfiguration(File file){
		try(Reader reader=Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)){
			Map<?, ?> values=new Yaml().load(reader);
			return new YamlConfiguration(values==null?Collections.emptyMap():values);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
