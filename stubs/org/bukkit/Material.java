// Stand-in for Bukkit's materials.
package org.bukkit;

public enum Material {
	AIR, CHEST, WALL_SIGN, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, DIRT, DIAMOND
}
