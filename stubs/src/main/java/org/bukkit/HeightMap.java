// Stand-in for the Minecraft server API: the height map World.getHighestBlockYAt searches by.
package org.bukkit;

public enum HeightMap {
    MOTION_BLOCKING_NO_LEAVES
}
