// Stand-in for a Bukkit location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	/**
	 * Returns a copy, while Bukkit's add changes and returns this location.
	 */
	public Location add(double x, double y, double z) {
		return new Location(world, this.x + x, this.y + y, this.z + z);
	}
}
