// Stand-in for a Bukkit item stack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/**
	 * Bukkit wraps this in ItemStack{...}.
	 */
	public String toString() {
		return type + " x " + amount;
	}
}
