/*
 * Carries out the three respawn outcomes: success, failed and bypass. Each method first runs that
 * outcome's command list from ConfigManager. It then sends the chat message and the action-bar
 * message, each only if MessageManager has it enabled. A text that is null, empty or the literal
 * "--disable--" is not sent.
 */
package ir.fendatix.respawnNearby.Managers;

import ir.fendatix.respawnNearby.RespawnNearby;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EventManager {
	private final RespawnNearby plugin;

	public EventManager(RespawnNearby plugin) {
		this.plugin = plugin;
	}

	public void Event_Success(Player player) {
		runCommand(player, plugin.getConfigManager().getSuccessCommands());

		if (plugin.getMessageManager().isRespawnSuccessChat()){
			String message = plugin.getMessageManager().getRespawnSuccessMessage();

			if (message != null && !message.isEmpty() && !message.equals("--disable--")) {
				plugin.getMessageSender().sendMessage(player, message);
			}
		}
		if (plugin.getMessageManager().isRespawnSuccessActionBar()) {
			String message = plugin.getMessageManager().getRespawnSuccessActionbar();

			// This return ends the whole method, so any step added after the action-bar block
			// would be skipped whenever the bar text is disabled.
			if (message == null || message.isEmpty() || message.equals("--disable--")) return;

			plugin.getMessageSender().actionbar(player, message);
		}
	}
	public void Event_Failed(Player player) {
		runCommand(player, plugin.getConfigManager().getFailedCommands());

		if (plugin.getMessageManager().isRespawnFailedChat()){
			String message = plugin.getMessageManager().getRespawnFailedMessage();

			if (message != null && !message.isEmpty() && !message.equals("--disable--")) {
				// Only the failed chat text gets %player% replaced. replaceAll treats its first
				// argument as a regular expression, and since this pattern has no special
				// characters it matches literally.
				plugin.getMessageSender().sendMessage(player, plugin.getMessageManager().getRespawnFailedMessage().replaceAll("%player%", player.getName()));
			}
		}
		if (plugin.getMessageManager().isRespawnFailedActionBar()) {
			String message = plugin.getMessageManager().getRespawnFailedActionbar();

			if (message == null || message.isEmpty() || message.equals("--disable--")) return;

			plugin.getMessageSender().actionbar(player, message);
		}
	}
	public void Event_bypass(Player player) {
		runCommand(player, plugin.getConfigManager().getBypassCommands());

		if (plugin.getMessageManager().isRespawnbypassChat()){
			String message = plugin.getMessageManager().getBypassMessage();

			if (message != null && !message.isEmpty() && !message.equals("--disable--")) {
				plugin.getMessageSender().sendMessage(player, message);
			}
		}
		if (plugin.getMessageManager().isRespawnbypassActionbar()) {
			String message = plugin.getMessageManager().getBypassActionbarMessage();

			if (message == null || message.isEmpty() || message.equals("--disable--")) return;

			plugin.getMessageSender().actionbar(player, message);
		}
	}

	// Each command is run as the console or the player depending on its "[console] " or "[player] " prefix
	private void runCommand(Player player, List<String> commands) {
		if (commands == null || commands.isEmpty()) return;

		for (String command : commands) {
			if (command == null || command.isBlank()) continue;

			// The placeholder is replaced before the prefix test. For example, "[console] give
			// %player% bread" runs as the console with the player's real name in place of
			// %player%.
			String parsed = command.replace("%player%", player.getName());

			// substring(10) and substring(9) cut exactly the length of "[console] " and "[player]
			// ", trailing space included. A line with neither prefix is never dispatched.
			if (parsed.startsWith("[console] ")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsed.substring(10));
			}
			if (parsed.startsWith("[player] ")) {
				Bukkit.dispatchCommand(player, parsed.substring(9));
			}
		}
	}
}
