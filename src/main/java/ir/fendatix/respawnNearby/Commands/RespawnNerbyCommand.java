/*
 * Handles the md-respawn-nearby command and its tab completion. The first argument picks a
 * subcommand: reload, respawn, info or help. Any other argument, or none, gets the unknown-command
 * message. Each subcommand goes through checkPermission, which accepts the specific node, the
 * admin node or operator status, and otherwise sends the no-permission message itself.
 */
package ir.fendatix.respawnNearby.Commands;

import ir.fendatix.respawnNearby.Managers.MessageType;
import ir.fendatix.respawnNearby.RespawnNearby;
import ir.fendatix.respawnNearby.Utils.SpawnCalculator;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

public class RespawnNerbyCommand implements CommandExecutor, TabCompleter {
	private final RespawnNearby plugin;

	public RespawnNerbyCommand(RespawnNearby plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(plugin.getMessageManager().getUnknownCommand());
			return true;
		}

		// Matching ignores case, so "RELOAD" and "reload" take the same branch.
		switch (args[0].toLowerCase()) {
		case "reload":
			if (checkPermission(sender, "respawnnearby.reload")) {
				try {
					plugin.getConfiguration().reload();

					sender.sendMessage(plugin.getMessageManager().getReloadSuccess());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case "respawn":
			if (sender instanceof Player) {
				if (checkPermission(sender, "respawnnearby.respawn")) {
					Player player = (Player) sender;

					// The centre is the player's current position, not a death location, so this
					// moves them to a nearby point chosen by SpawnCalculator. A null result leaves
					// them where they are and sends the failure message.
					Location location = SpawnCalculator.calculateSpawnLocation(player.getLocation(), plugin);

					if (location == null) {
						plugin.getMessageSender().sendMessage(player, MessageType.RESPAWN_FAILED);
						return true;
					}

					player.teleport(location);
					plugin.getMessageSender().sendMessage(player, MessageType.RESPAWN_SUCCESS);
				}
				break;
			} else {
				sender.sendMessage(plugin.getMessageManager().getPlayerOnly());
				break;
			}

		case "info":
			if (checkPermission(sender, "respawnnearby.info")) {
				sender.sendMessage(plugin.getMessageManager().getInfoMessage());
			}
			break;

		case "help":
			if (checkPermission(sender, "respawnnearby.help")) {
				sender.sendMessage(plugin.getMessageManager().getHelpMessage());
			}
			break;

		default:
			sender.sendMessage(plugin.getMessageManager().getUnknownCommand());
		}

		// Always returns true, so Bukkit never prints the usage text from the command declaration.
		return true;
	}

	@Nullable
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		// Suggestions are given only for the first argument. For example, "re" yields reload and
		// respawn when the sender holds both nodes or is an operator. Later arguments get an empty
		// list.
		if (args.length == 1) {
			return List.of("reload", "info", "help", "respawn").stream()
					.filter(cmd -> sender.hasPermission("respawnnearby." + cmd) || sender.isOp())
					.filter(s -> s.startsWith(args[0].toLowerCase())).toList();
		}

		return List.of();
	}

	private boolean checkPermission(CommandSender sender, String permission) {
		// Returns false only after it has already told the sender, so callers just skip their
		// action.
		if (!(sender.hasPermission(permission) || sender.hasPermission("respawnnearby.admin") || sender.isOp())) {
			plugin.getMessageSender().sendMessage(sender, MessageType.NO_PERMISSION);
			return false;
		}
		return true;
	}
}
