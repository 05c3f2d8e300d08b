// Stand-in for a Bukkit block, its own chest or sign state.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block implements Chest, Sign {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private Inventory inventory;
	private final String[] lines = new String[4];

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		inventory = type == Material.CHEST ? new Inventory(27) : null;
		for (int dx = -1; dx <= 1; dx += 2) {
			Block other = world.getBlockAt(x + dx, y, z);
			if (inventory != null && other.type == Material.CHEST) {
				inventory = new Inventory(54);
				inventory.addItem(other.inventory.getContents());
				other.inventory = inventory;
			}
		}
	}

	/**
	 * Ignores both arguments, which Bukkit applies.
	 */
	public void setData(byte data, boolean applyPhysics) {
	}

	public BlockState getState() {
		// Live block, not Bukkit's snapshot, so edits apply without update.
		return this;
	}

	/**
	 * Ignores face and always returns the block at x - 1.
	 */
	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x - 1, y, z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public void update() {
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setLine(int line, String text) {
		lines[line] = text;
	}

	public String toString() {
		return (type + " " + x + " " + y + " " + z + " "
				+ (inventory != null ? inventory : type == Material.WALL_SIGN ? Arrays.toString(lines) : "")).trim();
	}
}
