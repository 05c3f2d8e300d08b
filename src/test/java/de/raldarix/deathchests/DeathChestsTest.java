/*
 * Runs the plugin through Server.play with a config.yml written under a temporary plugins folder,
 * then checks the returned report of messages, leftover drops and non-air blocks. The cases cover
 * sign and message settings, the saved config, a second chest past 27 stacks, and deaths that
 * leave the drops on the ground.
 */
package de.raldarix.deathchests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeathChestsTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Alex, holding the chest permission, dies at 1 64 1 on air with three dirt.
	 */
	private final String death = "world Alex deathchests.chest 1 64 1 AIR DIRT:3";

	private File config;

	private String die(String yml, String death) throws Exception {
		config = new File(plugins.getRoot(), "DeathChests/config.yml");
		config.getParentFile().mkdir();
		Files.write(config.toPath(), yml.getBytes());
		return Server.play(plugins.getRoot(), death.split(" "));
	}

	@Test
	public void chestSignAndMessagesFollowConfig() throws Exception {
		// -3.7 and -0.2 floor to block -4 and -1, where the chest replaces the water.
		assertEquals("Alex: §6Your DeathChest is located at §bX: -4 Y: 64 Z: -1§6, in §bWorld: world\n"
				+ "Steve: §aAlex DeathChest is located at §bX: -4 Y: 64 Z: -1§a, in world: §bworld\n"
				+ "drops: []\nCHEST -4 64 -1 [DIRT x 3, DIAMOND x 1]\nWALL_SIGN -4 64 -2 [-4 64 -1 world, §cthe Grave, §cof, §aAlex]",
				die("sign-on-chest: {line1: '%x% %y% %z% %world%'}", "world Alex deathchests.chest -3.7 64 -0.2 WATER DIRT:3 DIAMOND:1"));
		assertTrue(new String(Files.readAllBytes(config.toPath()))
				.matches("enabled: true\n(?s).*\n  line4: '&a%player%'\n  line1: '%x% %y% %z% %world%'\n"));
		assertEquals("drops: []\nCHEST 1 64 1 [DIRT x 3]", die("sign-on-chest: {enabled: false}\n"
				+ "send-message-to-player: {enabled: false}\nsend-message-to-all-players: {enabled: false}", death));
	}

	@Test
	public void doubleChestPast27Stacks() throws Exception {
		// Dirt plus 27 diamonds makes 28 stacks, one more than a single chest's 27 slots.
		String more = new String(new char[27]).replace("\0", " DIAMOND:1");
		assertTrue(die("", death + more).contains("\nCHEST 0 64 1 [DIRT x 3" + more.replace(" DIAMOND:1", ", DIAMOND x 1") + "]\n"));
	}

	@Test
	public void dropsStayWhereNoChestIsWanted() throws Exception {
		// Dirt stays in the drops when the plugin is off, in lobby, without the permission, or in
		// lava or water when those are turned off.
		String kept = "drops: [DIRT x 3]";
		assertEquals(kept, die("enabled: false", death));
		assertEquals(kept, die("", death.replace("world", "lobby")));
		assertEquals(kept, die("", death.replace("deathchests.chest", "none")));
		assertEquals(kept + "\nLAVA 1 64 1", die("spawn-chest-in-lava: false", death.replace("AIR", "LAVA")));
		assertEquals(kept + "\nWATER 1 64 1", die("spawn-chest-in-water: false", death.replace("AIR", "WATER")));
		assertEquals("drops: []", die("", death.replace(" DIRT:3", "")));
	}
}
