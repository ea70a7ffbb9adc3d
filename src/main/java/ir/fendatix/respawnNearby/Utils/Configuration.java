package ir.fendatix.respawnNearby.Utils;

import ir.fendatix.respawnNearby.RespawnNearby;

/**
 * Handles reloading of configuration files.
 */
public class Configuration {

    private final RespawnNearby plugin;

    public Configuration(RespawnNearby plugin) {
        this.plugin = plugin;
    }

    /**
     * Reloads all configuration files.
     * This calls the load() method on both the config and message managers.
     */
    public void reload() {
        plugin.getConfigManager().load();
        plugin.getMessageManager().load();
    }

}
