// Stand-in for the Minecraft server: two flat worlds, players, plug-ins loaded from their plugin.yml, commands,
// permissions and events. No game runs in it.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Logger logger = Logger.getLogger("Server");
    private final File pluginsFolder;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    // Tasks run at once, on the caller's thread: the stand-in has no game loop to run them on.
    private final BukkitScheduler scheduler = (plugin, task) -> {
        task.run();
        return new BukkitTask() { };
    };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        worlds.put("world", new World("world", World.Environment.NORMAL));
        worlds.put("world_nether", new World("world_nether", World.Environment.NETHER));
        Bukkit.setServer(this);
    }

    public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("No plugin.yml found");
            description = new PluginDescriptionFile(new Yaml().load(in));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.main, true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.name));
        description.commands.forEach(name -> commands.put(name, new PluginCommand()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player join(String name) {
        return players.computeIfAbsent(name, n -> new Player(this, n, getWorld("world").getSpawnLocation()));
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public boolean permissionDefault(String node, boolean op) {
        for (JavaPlugin plugin : plugins) {
            String declared = plugin.getDescription().permissionDefaults.get(node);
            if (declared != null) return switch (declared) {
                case "true" -> true;
                case "false" -> false;
                case "not op" -> !op;
                default -> op;
            };
        }
        return op;
    }

    public void kill(Player player) {
        pluginManager.callEvent(new PlayerDeathEvent(player));
    }

    public void respawn(Player player, boolean bedSpawn) {
        // The offered spot is always the spawn of world, even when bedSpawn is true, where a real
        // server would offer the bed.
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, getWorld("world").getSpawnLocation(), bedSpawn,
                PlayerRespawnEvent.RespawnReason.DEATH);
        pluginManager.callEvent(event);
        player.teleport(event.getRespawnLocation());
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Every dispatch, from the console or a player, logs an issued-server-command line, and
        // the tests read it to see which commands ran; Bukkit's own dispatchCommand logs no such
        // line.
        logger.info((sender instanceof Player player ? player.getName() : "CONSOLE") + " issued server command: /" + commandLine);
        String[] words = commandLine.split(" ");
        PluginCommand command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
