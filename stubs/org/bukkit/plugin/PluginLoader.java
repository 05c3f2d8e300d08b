// Stand-in for Bukkit's plugin loader.
package org.bukkit.plugin;

public interface PluginLoader {

	void disablePlugin(Plugin plugin);
}
