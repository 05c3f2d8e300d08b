// Stand-in for a Bukkit world.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Lazily caches one Block per coordinate triple.
 */
public class World {

	private final String name;
	final Map<String, Block> blocks = new LinkedHashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}
}
