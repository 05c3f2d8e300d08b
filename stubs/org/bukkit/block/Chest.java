// Stand-in for Bukkit's chest state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {

	Inventory getInventory();
}
