package ir.fendatix.respawnNearby.Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ir.fendatix.respawnNearby.PluginTest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class SpawnCalculatorTest extends PluginTest {
    @Test
    void safeSpotNeedsAirAtFeetAndHeadOverSafeSolidGround() {
        World world = server.getWorld("world");
        // On the flat ground the grass at y 63 lies under the feet, with air at y 64 and 65, so
        // the spot starts out safe.
        Location spot = new Location(world, 10.5, 64, 10.5);
        assertTrue(SpawnCalculator.isSafeLocation(spot, plugin));
        world.getBlockAt(10, 63, 10).setType(Material.MAGMA_BLOCK);
        assertFalse(SpawnCalculator.isSafeLocation(spot, plugin));
        world.getBlockAt(10, 63, 10).setType(Material.WATER);
        assertFalse(SpawnCalculator.isSafeLocation(spot, plugin));
        world.getBlockAt(10, 63, 10).setType(Material.STONE);
        // The ground is stone again, but now a solid block fills the head space.
        world.getBlockAt(10, 65, 10).setType(Material.STONE);
        assertFalse(SpawnCalculator.isSafeLocation(spot, plugin));
        world.getBlockAt(10, 65, 10).setType(Material.AIR);
        world.getBlockAt(10, 64, 10).setType(Material.FIRE);
        assertFalse(SpawnCalculator.isSafeLocation(spot, plugin));
    }

    @Test
    void onlyOutsideTheNetherTheSurfaceIsSearched() {
        // At y 84 the Y-range phases miss the ground at 63; only the surface search finds it.
        Location overworld = SpawnCalculator.calculateSpawnLocation(new Location(server.getWorld("world"), 1000.5, 84, 1000.5), plugin);
        assertEquals(64, overworld.getY());
        assertNull(SpawnCalculator.calculateSpawnLocation(new Location(server.getWorld("world_nether"), 1000.5, 84, 1000.5), plugin));
    }
}
