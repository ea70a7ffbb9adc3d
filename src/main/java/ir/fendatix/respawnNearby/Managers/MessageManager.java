/*
 * Supplies every text shown to players. load() reads the six outcome switches from config.yml and
 * then calls loadMessage(). loadMessage() reads command replies and help and info lines from
 * Messages/message.yml, plus the outcome text from config.yml for each enabled switch only. All
 * getters pass their text through getMessage, which turns empty or "false" into null and
 * translates & color codes.
 */
package ir.fendatix.respawnNearby.Managers;

import ir.fendatix.respawnNearby.RespawnNearby;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {
	private final RespawnNearby plugin;

	private File messagesFile;
	private File configsFile;

	private FileConfiguration messages;
	private FileConfiguration configs;

	private boolean respawnSuccessChat;
	private boolean respawnSuccessActionBar;
	private boolean respawnFailedChat;
	private boolean respawnFailedActionBar;
	private boolean bypassChat;
	private boolean bypassActionBar;

	private String noPermission;
	private String reloadSuccess;
	private String playerOnly;
	private String unknownCommand;
	private String helpMessage;
	private String infoMessage;

	private String respawnSuccessText;
	private String respawnSuccessActionbarText;
	private String respawnFailedText;
	private String respawnFailedActionbarText;
	private String bypassText;
	private String bypassActionbarText;

	public MessageManager(RespawnNearby plugin) {
		this.plugin = plugin;
	}

	public void load() {
		configsFile = new File(plugin.getDataFolder(), "config.yml");
		// This reads config.yml straight from disk each time, so it reflects the file at the
		// moment of the call, separately from the copy ConfigManager gets through reloadConfig.
		configs = YamlConfiguration.loadConfiguration(configsFile);

		// Every switch defaults to false, so an outcome whose key is missing sends nothing in that
		// channel.
		respawnSuccessChat = configs.getBoolean("respawnEvent.success.chat.enabled", false);
		respawnSuccessActionBar = configs.getBoolean("respawnEvent.success.actionbar.enabled", false);
		respawnFailedChat = configs.getBoolean("respawnEvent.failed.chat.enabled", false);
		respawnFailedActionBar = configs.getBoolean("respawnEvent.failed.actionbar.enabled", false);
		bypassChat = configs.getBoolean("respawnEvent.bypass.chat.enabled", false);
		bypassActionBar = configs.getBoolean("respawnEvent.bypass.actionbar.enabled", false);

		loadMessage();
	}

	/**
	 * Reads configs and the six switches, so load() must already have set them before this runs.
	 */
	public void loadMessage() {
		messagesFile = new File(plugin.getDataFolder(), "Messages/message.yml");
		messages = YamlConfiguration.loadConfiguration(messagesFile);

		// A missing key gives the literal "--disable--". getMessage does not treat that value
		// specially, so these getters return it unchanged.
		noPermission = messages.getString("messages.no-permission", "--disable--");
		reloadSuccess = messages.getString("messages.reload-success", "--disable--");
		playerOnly = messages.getString("messages.player-only", "--disable--");
		unknownCommand = messages.getString("messages.unknown-command", "--disable--");

		List<String> helplines = messages.getStringList("help.lines");
		// Lines are joined with newlines. An absent or empty list gives "", which getMessage turns
		// into null.
		helpMessage = String.join("\n", helplines);

		List<String> infolines = messages.getStringList("info.lines");
		infoMessage = String.join("\n", infolines);

		// Text is read only for enabled switches. If a switch is turned off on reload, the old
		// text stays in its field; the success and bypass getters hide it by checking the switch
		// again.
		if (this.respawnSuccessChat)
			respawnSuccessText = configs.getString("respawnEvent.success.chat.text", "--disable--");
		if (this.respawnSuccessActionBar)
			respawnSuccessActionbarText = configs.getString("respawnEvent.success.actionbar.text", "--disable--");

		if (this.respawnFailedChat)
			respawnFailedText = configs.getString("respawnEvent.failed.chat.text", "--disable--");
		if (this.respawnFailedActionBar)
			respawnFailedActionbarText = configs.getString("respawnEvent.failed.actionbar.text", "--disable--");

		if (this.bypassChat)
			bypassText = configs.getString("respawnEvent.bypass.chat.text", "--disable--");
		if (this.bypassActionBar)
			bypassActionbarText = configs.getString("respawnEvent.bypass.actionbar.text", "--disable--");
	}

	public String getNoPermission() { return getMessage(noPermission); }
	public String getReloadSuccess() { return getMessage(reloadSuccess); }
	public String getPlayerOnly() { return getMessage(playerOnly); }
	public String getUnknownCommand() { return getMessage(unknownCommand); }
	public String getHelpMessage() { return getMessage(helpMessage); }
	public String getInfoMessage() { return getMessage(infoMessage); }

	public boolean isRespawnSuccessChat() { return this.respawnSuccessChat; }
	public String getRespawnSuccessMessage() {
		if (respawnSuccessChat) return getMessage(respawnSuccessText);
		else return null;
	}
	public boolean isRespawnSuccessActionBar() { return this.respawnSuccessActionBar; }
	public String getRespawnSuccessActionbar() {
		if (respawnSuccessActionBar) return getMessage(respawnSuccessActionbarText);
		else return null;
	}

	public boolean isRespawnFailedChat() { return this.respawnFailedChat;}
	/**
	 * Unlike the success and bypass getters, these do not check the switch, so they return the
	 * last loaded text, or null, even when the switch is off.
	 */
	public String getRespawnFailedMessage() { return getMessage(respawnFailedText); }
	public boolean isRespawnFailedActionBar() { return this.respawnFailedActionBar; }
	public String getRespawnFailedActionbar() { return getMessage(respawnFailedActionbarText); }

	public boolean isRespawnbypassChat() { return this.bypassChat; }
	public String getBypassMessage() {
		if (bypassChat) return getMessage(bypassText);
		else return null;
	}
	public boolean isRespawnbypassActionbar() { return this.bypassActionBar; }
	public String getBypassActionbarMessage() {
		if (bypassActionBar) return getMessage(bypassActionbarText);
		else return null;
	}

	/**
	 * Looks up the MessageType's path in message.yml. As with the String overload, an empty value
	 * or "false" becomes null, so setting a message to false silences it.
	 */
	public String getMessage(MessageType type) {
		String message = messages.getString(type.getPath());
		if (message == null || message.isEmpty())
			return null;

		if (message.equalsIgnoreCase("false")) return null;

		// For example, "&aDone" becomes "§aDone"; an & not followed by a valid code character
		// stays as it is.
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	public String getMessage(String message) {
		if (message == null || message.isEmpty())
			return null;

		if (message.equalsIgnoreCase("false")) return null;

		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
