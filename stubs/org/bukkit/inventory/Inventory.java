// Stand-in for a Bukkit inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {

	private final ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/**
	 * Bukkit would merge like stacks and return leftovers.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot >= 0)
				contents[slot] = item;
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public String toString() {
		return Arrays.stream(contents).filter(Objects::nonNull).collect(Collectors.toList()).toString();
	}
}
