/*
 * Holds the settings read from config.yml: dangerous block types, ignored world names, the command
 * lists for the success, failed and bypass outcomes, the distance and attempt limits, and two
 * switches. load() rereads the file and rebuilds every list from scratch. The fields stay null
 * until load() has run once, and afterwards they reflect the file only as of the last call.
 */
package ir.fendatix.respawnNearby.Managers;

import ir.fendatix.respawnNearby.RespawnNearby;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ConfigManager {
	private final RespawnNearby plugin;

	private List<Material> dangerousBlocks;
	private List<String> ignoredWorlds;
	private List<String> successCommands;
	private List<String> failedCommands;
	private List<String> bypassCommands;
	private int minDistance;
	private int maxDistance;
	private int maxAttempts;
	private boolean safeCheck;
	private boolean overrideBed;

	public ConfigManager(RespawnNearby plugin) {
		this.plugin = plugin;
	}

	public void load() {
		plugin.reloadConfig();
		dangerousBlocks = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("dangerous-blocks")) {
			// Names go through Material.matchMaterial. An unknown name yields null and is dropped
			// without a warning, so a typo just shortens the list.
			Material mat = Material.matchMaterial(s);
			if (mat != null)
				dangerousBlocks.add(mat);
		}
		ignoredWorlds = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("ignoredWorlds")) {
			ignoredWorlds.add(s);
		}
		successCommands = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("respawnEvent.success.command")) {
			successCommands.add(s);
		}
		failedCommands = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("respawnEvent.failed.command")) {
			failedCommands.add(s);
		}
		bypassCommands = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("respawnEvent.bypass.command")) {
			bypassCommands.add(s);
		}
		// Missing keys fall back to 5, 100 and 10 respectively.
		minDistance = plugin.getConfig().getInt("minimum-distance", 5);
		maxDistance = plugin.getConfig().getInt("maximum-distance", 100);
		maxAttempts = plugin.getConfig().getInt("max-attempts", 10);

		// Values below 10 are raised: max-attempts: 3 logs the warning and stores 10. Values of 10
		// or more are kept as written.
		if (maxAttempts < 10) {
			plugin.getLogger().warning("max-attempts must be at least 10. Resetting to 10.");
			maxAttempts = 10;
		}

		// The safe check defaults to on and the bed override to off when the keys are absent.
		safeCheck = plugin.getConfig().getBoolean("safe-location-check", true);
		overrideBed = plugin.getConfig().getBoolean("override-bed-spawn", false);
	}

	public List<Material> getDangerousBlocks() { return dangerousBlocks; }
	public List<String> getIgnoredWorlds() { return ignoredWorlds; }
	public List<String> getSuccessCommands() { return successCommands; }
	public List<String> getFailedCommands() { return failedCommands; }
	public List<String> getBypassCommands() { return bypassCommands; }
	public int getMinDistance() { return minDistance; }
	public int getMaxDistance() { return maxDistance; }
	public int getMaxAttempts() { return maxAttempts; }
	public boolean isSafeCheck() { return safeCheck; }
	public boolean isOverrideBed() { return overrideBed; }
}
