// Stand-in for the Minecraft server API: a flat world (bedrock at the bottom, the surface at y 63) whose
// blocks can be changed.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    public enum Environment { NORMAL, NETHER }

    private final String name;
    private final Environment environment;
    private final Map<List<Integer>, Material> changed = new HashMap<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public int getMinHeight() {
        return environment == Environment.NETHER ? 0 : -64;
    }

    public int getMaxHeight() {
        return environment == Environment.NETHER ? 256 : 320;
    }

    public Location getSpawnLocation() {
        // Both worlds share one fixed spawn at 0.5, 64, 0.5, just above the grass; real worlds
        // each keep their own spawn, which can be moved.
        return new Location(this, 0.5, 64, 0.5);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        Material type = changed.get(List.of(x, y, z));
        if (type != null) return type;
        if (y < getMinHeight() || y > 63) return Material.AIR;
        if (y == getMinHeight()) return Material.BEDROCK;
        if (environment == Environment.NETHER) return Material.NETHERRACK;
        return y == 63 ? Material.GRASS_BLOCK : y >= 60 ? Material.DIRT : Material.STONE;
    }

    public void setType(int x, int y, int z, Material type) {
        changed.put(List.of(x, y, z), type);
    }

    public int getHighestBlockYAt(int x, int z, HeightMap heightMap) {
        // MOTION_BLOCKING_NO_LEAVES, the only height map here: solid blocks and fluids, leaves left out.
        for (int y = getMaxHeight() - 1; y > getMinHeight(); y--) {
            Material type = getType(x, y, z);
            if ((type.isSolid() || type == Material.WATER || type == Material.LAVA) && !type.name().endsWith("_LEAVES")) return y;
        }
        return getMinHeight();
    }
}
