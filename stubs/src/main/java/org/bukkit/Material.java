// Stand-in for the Minecraft server API: the few block types the stand-in worlds and config.yml use.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR(false), BEDROCK(true), STONE(true), DIRT(true), GRASS_BLOCK(true), NETHERRACK(true), OAK_LEAVES(true),
    WATER(false), LAVA(false), FIRE(false), MAGMA_BLOCK(true), CACTUS(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isSolid() {
        return solid;
    }

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
