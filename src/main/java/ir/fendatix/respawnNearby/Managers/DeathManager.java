/*
 * Keeps each player's last death location in an in-memory map keyed by UUID and mirrors it to
 * deaths.yml in the data folder. The constructor calls load(), which fills the map from the file.
 * The listeners then add and remove entries, and saveAll() rewrites the whole file from the map,
 * so anything removed in memory is gone from disk after the next save.
 */
package ir.fendatix.respawnNearby.Managers;

import ir.fendatix.respawnNearby.RespawnNearby;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DeathManager {
	private final RespawnNearby plugin;
	private File deathsFile;
	private FileConfiguration deathsConfig;

	private final Map<UUID, Location> cache = new HashMap<>();

	public DeathManager(RespawnNearby plugin) {
		this.plugin = plugin;
		load();
	}

	public void load() {
		deathsFile = new File(plugin.getDataFolder(), "deaths.yml");
		if (!deathsFile.exists()) try {
			deathsFile.getParentFile().mkdirs();
			deathsFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		deathsConfig = YamlConfiguration.loadConfiguration(deathsFile);
		// The cache is cleared before reading, so load() replaces what is in memory with the file
		// instead of merging the two.
		cache.clear();
		if (deathsConfig.getConfigurationSection("deaths") == null) return;
		for (String key : deathsConfig.getConfigurationSection("deaths").getKeys(false)) {
			String path = "deaths." + key;
			World world = Bukkit.getWorld(deathsConfig.getString(path + ".world"));
			// Entries whose world is not loaded are skipped. Because saveAll writes only the map,
			// those entries disappear from the file at the next save.
			if (world == null) continue;
			double x     = deathsConfig.getDouble(path + ".x");
			double y     = deathsConfig.getDouble(path + ".y");
			double z     = deathsConfig.getDouble(path + ".z");
			cache.put(UUID.fromString(key), new Location(world, x, y, z));
		}
	}

	public void saveAll() {
		// A fresh document is built so entries removed since loading are not carried over. Only
		// the world name and x, y and z are written, never yaw or pitch.
		deathsConfig = new YamlConfiguration();
		for (Map.Entry<UUID, Location> entry : cache.entrySet()) {
			String path = "deaths." + entry.getKey();
			Location loc = entry.getValue();
			deathsConfig.set(path + ".world", loc.getWorld().getName());
			deathsConfig.set(path + ".x",     loc.getX());
			deathsConfig.set(path + ".y",     loc.getY());
			deathsConfig.set(path + ".z",     loc.getZ());
		}
		try {
			deathsConfig.save(deathsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDeathLocation(UUID uuid, Location location) {
		cache.put(uuid, location);
	}
	public Location getDeathLocation(UUID uuid) {
		return cache.get(uuid);
	}
	public void removeDeathLocation(UUID uuid) {
		cache.remove(uuid);
	}
}
