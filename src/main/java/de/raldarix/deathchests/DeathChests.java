/*
 * Turns a player's death into a chest at the death spot that holds their items, with an optional
 * sign and coordinate messages. onEnable writes config defaults, caches the two message templates
 * and registers the death listener only when the plugin is enabled. onDeath filters by world,
 * permission and liquid, then clears the normal drops and hands off to spawnChest. spawnChest
 * places the blocks, fills the chest from the player's inventory and fills in the placeholders.
 */
package de.raldarix.deathchests;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathChests extends JavaPlugin implements Listener {

	/**
	 * Message templates with '&' colour codes already translated; they are built once in onEnable,
	 * so config edits reach them only on the next enable.
	 */
	private String playermsg;
	private String allmsg;

	public void onEnable() {

		getConfig().addDefault("enabled", true);
		ArrayList<String> disworlds = new ArrayList<String>();
		disworlds.add("lobby");
		getConfig().addDefault("disabled-worlds", disworlds);
		getConfig().addDefault("spawn-chest-in-lava", true);
		getConfig().addDefault("spawn-chest-in-water", true);
		getConfig().addDefault("send-message-to-player.enabled", true);
		getConfig().addDefault("send-message-to-player.message",
				"&6Your DeathChest is located at &bX: %x% Y: %y% Z: %z%&6, in &bWorld: %world%");
		getConfig().addDefault("send-message-to-all-players.enabled", true);
		getConfig().addDefault("send-message-to-all-players.message",
				"&a%player% DeathChest is located at &bX: %x% Y: %y% Z: %z%&a, in world: &b%world%");
		getConfig().addDefault("sign-on-chest.enabled", true);
		getConfig().addDefault("sign-on-chest.line1", "&cThis is");
		getConfig().addDefault("sign-on-chest.line2", "&cthe Grave");
		getConfig().addDefault("sign-on-chest.line3", "&cof");
		getConfig().addDefault("sign-on-chest.line4", "&a%player%");

		// Missing keys are copied into the file and saved before the enabled check, so a disabled
		// plugin still writes a full config.
		getConfig().options().copyDefaults(true);
		saveConfig();
		this.playermsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("send-message-to-player.message"));
		this.allmsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("send-message-to-all-players.message"));
		if (getConfig().getBoolean("enabled") == false) {
			getPluginLoader().disablePlugin(this);
			return;
		}
		// The listener is registered only here, after the enabled check, so onDeath never runs
		// while the plugin is disabled.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		final Player p = e.getEntity();
		// The world name must match a list entry exactly, since List.contains compares strings
		// case-sensitively.
		if (getConfig().getStringList("disabled-worlds").contains(p.getWorld().getName())) {
			return;
		}
		if (p.hasPermission("deathchests.chest")) {
			Location loc = p.getLocation();
			// Only the block at the player's feet is checked for liquid.
			if (((loc.getBlock().getType() == Material.LAVA) || (loc.getBlock().getType() == Material.STATIONARY_LAVA))
					&& (!getConfig().getBoolean("spawn-chest-in-lava")))
				return;
			if ((loc.getBlock().getType() == Material.WATER)
					|| (loc.getBlock().getType() == Material.STATIONARY_WATER)) {
				if (!getConfig().getBoolean("spawn-chest-in-water"))
					return;
			}
			// Drops are cleared so items are not duplicated; spawnChest reads them from the
			// player's inventory, not from the drop list.
			e.getDrops().clear();
			spawnChest(p);
		}
	}

	@SuppressWarnings("deprecation")
	public void spawnChest(Player p) {
		Inventory inv = p.getInventory();
		Location loc = p.getLocation();
		int amount = 0;
		// The chest replaces whatever block is at the death location, including water or lava.
		loc.getBlock().setType(Material.CHEST);
		Block chest = loc.getBlock();
		Chest c = (Chest) chest.getState();
		chest.setData((byte) 1, true);
		// A 54-slot scratch inventory merges partial stacks through addItem, so the count below is
		// of merged stacks, not of original slots.
		Inventory sort = Bukkit.createInventory(null, 54, "sort");
		for (ItemStack is : inv.getContents()) {
			if (is != null)
				sort.addItem(is);
		}
		for (ItemStack is : sort.getContents()) {
			if (is != null)
				amount++;
		}
		if (amount > 0) {
			// More than 27 stacks is more than one chest holds; for example, 30 stacks places a
			// second chest to the west to form a double chest.
			if (amount > 27) {
				chest.getRelative(BlockFace.WEST).setType(Material.CHEST);
			}
			// Items go into the inventory of the chest state captured before the second chest was
			// placed.
			for (ItemStack is : sort.getContents()) {
				if (is != null) {
					c.getInventory().addItem(is);
				}
			}
			sort.clear();
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			if (getConfig().getBoolean("sign-on-chest.enabled")) {
				// The sign goes one block toward negative Z from the chest, replacing whatever
				// block is there.
				chest.getLocation().add(0, 0, -1).getBlock().setType(Material.WALL_SIGN);
				Sign sign = (Sign) chest.getLocation().add(0, 0, -1).getBlock().getState();
				// Each of the four lines fills in the same placeholders; replaceAll treats the
				// placeholder as a regex, which works here because the % signs are plain
				// characters.
				sign.setLine(
						0,
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("sign-on-chest.line1")
								.replaceAll("%player%", p.getName()).replaceAll("%x%", new StringBuilder().append(x).toString())
								.replaceAll("%y%", new StringBuilder().append(y).toString()).replaceAll("%z%", new StringBuilder().append(z).toString())
								.replaceAll("%world%", loc.getWorld().getName())));
				sign.setLine(
						1,
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("sign-on-chest.line2")
								.replaceAll("%player%", p.getName()).replaceAll("%x%", new StringBuilder().append(x).toString())
								.replaceAll("%y%", new StringBuilder().append(y).toString()).replaceAll("%z%", new StringBuilder().append(z).toString())
								.replaceAll("%world%", loc.getWorld().getName())));
				sign.setLine(
						2,
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("sign-on-chest.line3")
								.replaceAll("%player%", p.getName()).replaceAll("%x%", new StringBuilder().append(x).toString())
								.replaceAll("%y%", new StringBuilder().append(y).toString()).replaceAll("%z%", new StringBuilder().append(z).toString())
								.replaceAll("%world%", loc.getWorld().getName())));
				sign.setLine(
						3,
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("sign-on-chest.line4")
								.replaceAll("%player%", p.getName()).replaceAll("%x%", new StringBuilder().append(x).toString())
								.replaceAll("%y%", new StringBuilder().append(y).toString()).replaceAll("%z%", new StringBuilder().append(z).toString())
								.replaceAll("%world%", loc.getWorld().getName())));
				// Without update() the new lines would stay only in the captured state and never
				// appear on the sign block.
				sign.update();
			}
			if (getConfig().getBoolean("send-message-to-player.enabled")) {
				// Placeholders are filled into a fresh copy of the cached template for each death,
				// so the cached field is never changed.
				p.sendMessage(this.playermsg
							.replace("%player%", p.getName())
						.replaceAll("%x%", new StringBuilder().append(x).toString())
						.replaceAll("%y%", new StringBuilder().append(y).toString())
						.replaceAll("%z%", new StringBuilder().append(z).toString())
						.replaceAll("%world%", loc.getWorld().getName()));
			}
			if (getConfig().getBoolean("send-message-to-all-players.enabled")) {
				for (Player all : Bukkit.getOnlinePlayers()) {
					// The dying player is skipped by a case-insensitive name match, so they get
					// only the personal message.
					if (!all.getName().equalsIgnoreCase(p.getName())) {
						all.sendMessage(this.allmsg.replace("%player%", p.getName())
								.replaceAll("%x%", new StringBuilder().append(x).toString())
								.replaceAll("%y%", new StringBuilder().append(y).toString())
								.replaceAll("%z%", new StringBuilder().append(z).toString())
								.replaceAll("%world%", loc.getWorld().getName()));
					}
				}
			}
		}
		else {
			// With no items the chest placed above is removed, leaving air rather than the block
			// that was there before.
			loc.getBlock().setType(Material.AIR);
		}
	}
}
