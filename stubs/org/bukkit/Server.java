// Stand-in for a Spigot server that loads the plugin and plays a death.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements PluginManager, PluginLoader {

	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Drops listeners only; Bukkit also runs onDisable.
	 */
	public void disablePlugin(Plugin plugin) {
		listeners.values().removeIf(plugin::equals);
	}

	public static void main(String[] args) throws Exception {
		System.out.println(play(new File("plugins"), args));
	}

	/**
	 * Args are world, player, comma-separated permissions, x, y, z, the block type there, then
	 * MATERIAL:amount drops; returns messages, leftover drops and non-air blocks.
	 */
	public static String play(File plugins, String... args) throws Exception {
		Server server = new Server();
		Properties description = new Properties();
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
		File dataFolder = new File(plugins, description.getProperty("name"));
		dataFolder.mkdirs();
		plugin.init(server, dataFolder);
		plugin.onEnable();

		World world = new World(args[0]);
		List<String> report = new ArrayList<>();
		Location at = new Location(world, Double.parseDouble(args[3]), Double.parseDouble(args[4]), Double.parseDouble(args[5]));
		Player player = new Player(args[1], at, report, args[2].split(","));
		at.getBlock().setType(Material.valueOf(args[6]));
		List<ItemStack> drops = new ArrayList<>();
		for (int i = 7; i < args.length; i++) {
			String[] item = args[i].split(":");
			drops.add(new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1])));
		}
		player.getInventory().addItem(drops.toArray(new ItemStack[0]));
		Bukkit.online = Arrays.asList(player, new Player("Steve", at, report));

		PlayerDeathEvent event = new PlayerDeathEvent(player, drops);
		// Calls each @EventHandler with this event whatever its parameter type, unlike Bukkit's
		// per-type dispatch.
		for (Listener listener : server.listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class))
					method.invoke(listener, event);
			}
		}
		player.getInventory().clear();

		report.add("drops: " + drops);
		for (Block block : world.blocks.values()) {
			if (block.getType() != Material.AIR)
				report.add(block.toString());
		}
		return String.join("\n", report);
	}
}
