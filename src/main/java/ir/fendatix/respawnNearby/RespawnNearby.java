/*
 * Plugin entry point. On enable it copies the default config and message files into the data
 * folder, builds one instance of each manager and helper, and wires up the command and the death
 * and respawn listeners. On disable it writes stored death locations to disk. Every other class
 * gets this instance and reaches the other managers through its getters, so all of them share the
 * same objects.
 */
package ir.fendatix.respawnNearby;

import ir.fendatix.respawnNearby.Commands.RespawnNerbyCommand;
import ir.fendatix.respawnNearby.Listeners.DeathListener;
import ir.fendatix.respawnNearby.Listeners.RespawnListener;
import ir.fendatix.respawnNearby.Managers.ConfigManager;
import ir.fendatix.respawnNearby.Managers.DeathManager;
import ir.fendatix.respawnNearby.Managers.EventManager;
import ir.fendatix.respawnNearby.Managers.MessageManager;
import ir.fendatix.respawnNearby.Utils.Configuration;
import ir.fendatix.respawnNearby.Utils.MessageSender;
import org.bstats.bukkit.Metrics;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public final class RespawnNearby extends JavaPlugin {
	private DeathManager deathmanager;
	private ConfigManager configmanager;
	private MessageManager messagemanager;
	private EventManager eventmanager;
	private MessageSender messageSender;
	private Configuration configuration;

	public DeathManager getDeathManager() {
		return deathmanager;
	}

	public ConfigManager getConfigManager() {
		return configmanager;
	}

	public MessageManager getMessageManager() {
		return messagemanager;
	}

	public EventManager getEventManager() {
		return eventmanager;
	}

	public MessageSender getMessageSender() {
		return messageSender;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public void onEnable() {
		// The existence check leaves an edited message.yml in place; saveResource with false would
		// also refuse to replace it.
		this.saveDefaultConfig();
		File file = new File(this.getDataFolder(), "Messages/message.yml");
		if (!file.exists()) {
			this.saveResource("Messages/message.yml", false);
		}
		// DeathManager reads deaths.yml in its constructor, so deaths stored before the last
		// shutdown are back in memory before any listener is registered.
		this.deathmanager = new DeathManager(this);
		this.configmanager = new ConfigManager(this);
		this.messagemanager = new MessageManager(this);
		this.eventmanager = new EventManager(this);
		this.messageSender = new MessageSender(this);
		this.configuration = new Configuration(this);
		// Every manager and helper is constructed before this reload, so the reload can reach any
		// of them through the getters.
		this.getConfiguration().reload();

		RespawnNerbyCommand command = new RespawnNerbyCommand(this);
		// getCommand returns null for a command missing from the plugin descriptor, so this name
		// must match that declaration.
		this.getCommand("md-respawn-nearby").setExecutor(command);
		this.getCommand("md-respawn-nearby").setTabCompleter(command);
		this.getServer().getPluginManager().registerEvents(new DeathListener(this), this);
		this.getServer().getPluginManager().registerEvents(new RespawnListener(this), this);

		// bStats plugin id
		new Metrics(this, 0);
		this.getLogger().info("ExampleStudio-RespawnNearby has been enabled!  https://channel.example/respawn");
	}

	@Override
	public void onDisable() {
		// While the server runs, death locations live only in DeathManager's in-memory map; this
		// call writes them back to deaths.yml.
		deathmanager.saveAll();
		this.getLogger().warning("ExampleStudio-RespawnNearby has been disabled!  https://channel.example/respawn");
	}
}
