// Stand-in for the Minecraft server API: a player respawns; handlers may change where.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {
    public enum RespawnReason { DEATH, END_PORTAL, PLUGIN }

    private final Player player;
    private final boolean bedSpawn;
    private final RespawnReason reason;
    private Location respawnLocation;

    public PlayerRespawnEvent(Player player, Location respawnLocation, boolean bedSpawn, RespawnReason reason) {
        this.player = player;
        this.respawnLocation = respawnLocation;
        this.bedSpawn = bedSpawn;
        this.reason = reason;
    }

    public Player getPlayer() {
        return player;
    }

    public RespawnReason getRespawnReason() {
        return reason;
    }

    public boolean isBedSpawn() {
        return bedSpawn;
    }

    public Location getRespawnLocation() {
        return respawnLocation;
    }

    /**
     * There is no null check in this stub, unlike Bukkit, which rejects a null location.
     */
    public void setRespawnLocation(Location respawnLocation) {
        this.respawnLocation = respawnLocation;
    }
}
