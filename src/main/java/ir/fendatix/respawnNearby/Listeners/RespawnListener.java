/*
 * Moves a player who respawns after a death to a point near where they died. It skips players with
 * the bypass node, bed spawns unless override-bed-spawn is set, and deaths in ignored worlds.
 * Otherwise it asks SpawnCalculator for a spot near the stored location. Every path past the first
 * check removes the stored death, so each one is used once.
 */
package ir.fendatix.respawnNearby.Listeners;

import ir.fendatix.respawnNearby.RespawnNearby;
import ir.fendatix.respawnNearby.Utils.SpawnCalculator;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {
	private final RespawnNearby plugin;

	public RespawnListener(RespawnNearby plugin) {
		this.plugin = plugin;
	}

	/**
	 * HIGH runs after LOW and NORMAL handlers, so the respawn location set here replaces theirs.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onRespawn(PlayerRespawnEvent respawnEvent) {
		// Respawns for any other reason are left untouched and keep their stored death.
		if (respawnEvent.getRespawnReason() != PlayerRespawnEvent.RespawnReason.DEATH)
			return;

		// Bypass is checked before the bed rule, so a bypassing player always gets the bypass
		// commands and messages, even on a bed spawn.
		if (respawnEvent.getPlayer().hasPermission("respawnnearby.bypass")) {
			plugin.getEventManager().Event_bypass(respawnEvent.getPlayer());
			plugin.getDeathManager().removeDeathLocation(respawnEvent.getPlayer().getUniqueId());
			return;
		}

		if (!plugin.getConfigManager().isOverrideBed() && respawnEvent.isBedSpawn()) {
			plugin.getDeathManager().removeDeathLocation(respawnEvent.getPlayer().getUniqueId());
			return;
		}

		Location deathLocation = plugin.getDeathManager().getDeathLocation(respawnEvent.getPlayer().getUniqueId());
		// No stored death counts as a failure, but the event's location is left as it was.
		if (deathLocation == null) {
			plugin.getEventManager().Event_Failed(respawnEvent.getPlayer());
			plugin.getDeathManager().removeDeathLocation(respawnEvent.getPlayer().getUniqueId());
			return;
		}

		if (plugin.getConfigManager().getIgnoredWorlds().contains(deathLocation.getWorld().getName())) {
			plugin.getDeathManager().removeDeathLocation(respawnEvent.getPlayer().getUniqueId());
			return;
		}

		Location respawn = SpawnCalculator.calculateSpawnLocation(deathLocation, plugin);
		if (respawn == null) {
			plugin.getEventManager().Event_Failed(respawnEvent.getPlayer());

			// When no nearby spot is found, the player goes to the spawn point of the world they
			// died in instead of the location the event already held.
			respawnEvent.setRespawnLocation(deathLocation.getWorld().getSpawnLocation());
			plugin.getDeathManager().removeDeathLocation(respawnEvent.getPlayer().getUniqueId());
			return;
		}

		respawnEvent.setRespawnLocation(respawn);
		plugin.getDeathManager().removeDeathLocation(respawnEvent.getPlayer().getUniqueId());
		plugin.getEventManager().Event_Success(respawnEvent.getPlayer());
	}
}
