// Stand-in for Bukkit's sign state.
package org.bukkit.block;

public interface Sign extends BlockState {

	void setLine(int line, String text);
}
