/*
 * Records where a player died by storing their location at death in DeathManager. This replaces
 * any earlier entry for that player until RespawnListener uses and removes it.
 */
package ir.fendatix.respawnNearby.Listeners;

import ir.fendatix.respawnNearby.RespawnNearby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {
	private final RespawnNearby plugin;

	public DeathListener(RespawnNearby plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		plugin.getDeathManager().saveDeathLocation(event.getPlayer().getUniqueId(), event.getPlayer().getLocation());
	}
}
