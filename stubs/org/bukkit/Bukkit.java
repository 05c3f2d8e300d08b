// Stand-in for Bukkit's static server access.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Bukkit {

	static List<Player> online;

	/**
	 * Ignores owner and title, which Bukkit keeps.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size);
	}

	public static List<Player> getOnlinePlayers() {
		return online;
	}
}
