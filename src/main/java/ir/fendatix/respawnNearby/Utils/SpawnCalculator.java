package ir.fendatix.respawnNearby.Utils;

import ir.fendatix.respawnNearby.RespawnNearby;

import java.util.List;
import java.util.Random;

import org.bukkit.HeightMap;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Utility class to calculate a safe respawn location near a death point.
 * Only provides static calculation methods.
 */
public class SpawnCalculator {

    // A shared, static Random instance
    private static final Random rand = new Random();

    /**
     * Calculates a safe respawn location near the given death location.
     *
     * @param deathLocation The location where the player died.
     * @param plugin        The main plugin instance to get configurations.
     * @return A safe Location to respawn, or null if none is found.
     */
    public static Location calculateSpawnLocation(Location deathLocation, RespawnNearby plugin) {
        if (deathLocation == null || deathLocation.getWorld() == null) {
            return null;
        }

        World world = deathLocation.getWorld();
        boolean isNether = world.getEnvironment() == World.Environment.NETHER;
        
        // Load configs
        int min = plugin.getConfigManager().getMinDistance();
        int max = plugin.getConfigManager().getMaxDistance();
        if (min > max) {
            int t = min; min = max; max = t;
        }
        final int totalAttempts = plugin.getConfigManager().getMaxAttempts();
        
        // Get Y-level constants
        int deathY = deathLocation.getBlockY();
        int worldMinY = world.getMinHeight();
        int worldMaxY = world.getMaxHeight();
        
        // Divide attempts into phases
        int phase1 = (int)(totalAttempts * 0.3); // Near death Y
        int phase2 = (int)(totalAttempts * 0.3); // Above death Y
        int phase3 = (int)(totalAttempts * 0.3); // Below death Y
        int phase4 = (int)(totalAttempts * 0.1); // Surface
        
        // Phase 1: Try to find safe spot near death Y level
        Location result = searchInYRange(deathLocation, min, max, 
                deathY - 10, deathY + 10, phase1, plugin);
        if (result != null) return result;
        
        // Phase 2: Try above death level
        result = searchInYRange(deathLocation, min, max, 
                deathY + 30, worldMaxY - 10, phase2, plugin);
        if (result != null) return result;
        
        // Phase 3: Try below death level
        result = searchInYRange(deathLocation, min, max, 
                worldMinY + 10, deathY - 30, phase3, plugin);
        if (result != null) return result;
        
        // Phase 4: Surface search (only outside the Nether)
        if (!isNether) {
            result = searchSurface(deathLocation, min, max, phase4, plugin);
            if (result != null) return result;
        }
        
        // No safe location found
        return null;
    }
    
    /**
     * Searches for a safe location within a Y-range.
     * <p>
     * This method attempts to find a safe location by:
     * 1. Generating random coordinates within the specified distance range
     * 2. Searching for safe positions at each coordinate within the Y-range
     * 3. Starting from the death Y-level (clamped into the range)
     *
     * @param origin The original death location
     * @param min Minimum distance from death location
     * @param max Maximum distance from death location
     * @param yMin Minimum Y-coordinate to search (inclusive)
     * @param yMax Maximum Y-coordinate to search (inclusive)
     * @param attempts Number of attempts to find a safe location
     * @param plugin The RespawnNearby plugin instance
     * @return A safe location, or null if no safe location was found
     */
    private static Location searchInYRange(Location origin, int min, int max, 
            int yMin, int yMax, int attempts, RespawnNearby plugin) {
        World world = origin.getWorld();
        int worldMinY = world.getMinHeight() + 1;
        int worldMaxY = world.getMaxHeight() - 2;
        
        final int deathY = origin.getBlockY();
        
        // Enforce world height limits
        yMin = Math.max(yMin, worldMinY);
        yMax = Math.min(yMax, worldMaxY);
        
        // Skip if range is inverted or empty
        if (yMin >= yMax) return null;
        
        // Start at the death Y-level, clamped into the search range
        int startY = Math.max(yMin, Math.min(yMax, deathY));
        
        for (int i = 0; i < attempts; i++) {
            // Random angle and distance
            double angle = rand.nextDouble() * 2 * Math.PI;
            double distance = min + rand.nextDouble() * (max - min);
            
            // Calculate base coordinates
            int x = (int)(origin.getX() + Math.cos(angle) * distance);
            int z = (int)(origin.getZ() + Math.sin(angle) * distance);
            
            // Search upward from the start Y level first, then downward
            for (int y = startY; y <= yMax; y++) {
                Location loc = new Location(world, x + 0.5, y, z + 0.5);
                if (isSafeLocation(loc, plugin)) return loc;
            }
            
            // Search for safe block down from one below the start Y level
            for (int y = startY - 1; y >= yMin; y--) {
                Location loc = new Location(world, x + 0.5, y, z + 0.5);
                if (isSafeLocation(loc, plugin)) return loc;
            }
        }
        
        return null;
    }
    
    /**
     * Searches for a safe surface location.
     * <p>
     * This method attempts to find a safe location by:
     * 1. Generating random coordinates within the specified distance range
     * 2. Finding the highest motion-blocking block (ignoring leaves) at each coordinate
     * 3. Checking if the location above it is safe to teleport to
     * <p>
     * This method is only used outside the Nether.
     *
     * @param origin The original death location
     * @param min Minimum distance from death location
     * @param max Maximum distance from death location
     * @param attempts Number of attempts to find a safe location
     * @param plugin The RespawnNearby plugin instance
     * @return A safe surface location, or null if no safe location was found
     */
    private static Location searchSurface(Location origin, int min, int max, 
            int attempts, RespawnNearby plugin) {
        World world = origin.getWorld();
        
        for (int i = 0; i < attempts; i++) {
            // Random angle and distance
            double angle = rand.nextDouble() * 2 * Math.PI;
            double distance = min + rand.nextDouble() * (max - min);
            
            // Calculate base coordinates
            int x = (int)(origin.getX() + Math.cos(angle) * distance);
            int z = (int)(origin.getZ() + Math.sin(angle) * distance);
            
            // Find highest block
            int y = world.getHighestBlockYAt(x, z, 
                    HeightMap.MOTION_BLOCKING_NO_LEAVES);
            
            // Create location and check if safe
            Location loc = new Location(world, x + 0.5, y + 1, z + 0.5);
            if (isSafeLocation(loc, plugin)) return loc;
        }
        
        return null;
    }

    /**
     * Checks if a location is safe for respawning.
     * A safe location must:
     * 1. Have two air blocks at the player's feet and head level
     * 2. Have a solid block under the player's feet
     * 3. Not contain any dangerous blocks at any of these positions
     *
     * @param location The location to check
     * @param plugin   The RespawnNearby plugin instance
     * @return true if the location is safe to teleport to
     */
    public static boolean isSafeLocation(Location location, RespawnNearby plugin) {
        if (location == null) {
            return false;
        }

        // Get the list of dangerous blocks from the configuration
        List<Material> dangerousBlocks = plugin.getConfigManager().getDangerousBlocks();

        // Check player space (feet and head)
        Block feetBlock = location.getBlock();
        Block headBlock = location.clone().add(0, 1, 0).getBlock();
        Block groundBlock = location.clone().add(0, -1, 0).getBlock();

        Material feetMat = feetBlock.getType();
        Material headMat = headBlock.getType();
        Material groundMat = groundBlock.getType();

        // 1. Check if the space is free (Must be AIR)
        if (!feetMat.isAir() || !headMat.isAir()) {
            return false;
        }

        // 2. Check if there is ground to stand on
        // We reject air blocks under the floating player.
        // We also only allow teleporting on SOLID blocks.
        if (groundMat.isAir() || !groundMat.isSolid()) {
            return false;
        }

        // 3. Check if any of the blocks are in the dangerous list
        if (dangerousBlocks.contains(feetMat) ||
                dangerousBlocks.contains(headMat) ||
                dangerousBlocks.contains(groundMat)) {
            return false;
        }

        // If all checks pass, the location is safe
        return true;
    }

}
