/*
 * Checks that ConfigManager raises a max-attempts below 10 to 10 and logs why, and keeps only the
 * dangerous-block names that match a Material, in any case.
 */
package ir.fendatix.respawnNearby.Managers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ir.fendatix.respawnNearby.PluginTest;

import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class ConfigManagerTest extends PluginTest {
	@Test
	void fewAttemptsAreRaisedToTenAndUnknownBlocksDropped() throws Exception {
		set("config.yml", "max-attempts", 3);
		set("config.yml", "dangerous-blocks", List.of("lava", "NOT_A_BLOCK"));
		assertEquals(10, plugin.getConfigManager().getMaxAttempts());
		assertTrue(log.contains("max-attempts must be at least 10. Resetting to 10."));
		assertEquals(List.of(Material.LAVA), plugin.getConfigManager().getDangerousBlocks());
	}
}
