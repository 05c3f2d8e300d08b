// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Player {

	private final String name;
	private final Location location;
	private final List<String> permissions;
	private final List<String> report;
	private final Inventory inventory = new Inventory(36);

	public Player(String name, Location location, List<String> report, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
		this.report = report;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Records name and message in the shared report instead of sending it.
	 */
	public void sendMessage(String message) {
		report.add(name + ": " + message);
	}
}
