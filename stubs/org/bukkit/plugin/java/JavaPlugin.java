// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File configFile;
	private YamlConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		// Bukkit also sets defaults from the jar's config.yml.
		this.config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
	}

	public abstract void onEnable();

	public Server getServer() {
		return server;
	}

	public PluginLoader getPluginLoader() {
		return server;
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs this failure instead of throwing.
			throw new RuntimeException(e);
		}
	}
}
