package ir.fendatix.respawnNearby.Commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ir.fendatix.respawnNearby.PluginTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RespawnNerbyCommandTest extends PluginTest {
	/**
	 * Clears the console's kept messages before dispatching, so the returned list, which is the
	 * console's own list and not a copy, holds only the replies to this one command.
	 */
	private List<String> console(String commandLine) {
		ConsoleCommandSender console = server.getConsoleSender();
		console.messages.clear();
		server.dispatchCommand(console, commandLine);
		return console.messages;
	}

	@Test
	void reloadReadsBothFilesAgain() throws Exception {
		File data = plugin.getDataFolder();
		// Both files are overwritten before the reload, so the &a reply coming back as §a and a
		// max distance of 7 show that each file was read again.
		Files.writeString(new File(data, "Messages/message.yml").toPath(), "messages:\n  reload-success: '&aagain'\n");
		Files.writeString(new File(data, "config.yml").toPath(), "maximum-distance: 7\n");
		assertEquals(List.of("§aagain"), console("md-respawn-nearby reload"));
		assertEquals(7, plugin.getConfigManager().getMaxDistance());
	}

	@Test
	void respawnMovesThePlayerNearWhereTheyStand() {
		Player steve = server.join("Steve");
		steve.setOp(true);
		steve.teleport(new Location(server.getWorld("world"), 1000.5, 64, 1000.5));
		server.dispatchCommand(steve, "md-respawn-nearby respawn");
		assertNearby(steve.getLocation());

		// At y 84 over the Nether's ground no spot is found, so the player stays exactly where
		// they were and gets the failure reply after the earlier success reply.
		Location sky = new Location(server.getWorld("world_nether"), 1000.5, 84, 1000.5);
		steve.teleport(sky);
		server.dispatchCommand(steve, "md-respawn-nearby respawn");
		assertEquals(sky.toString(), steve.getLocation().toString());
		assertEquals(List.of("§aYou were moved to a safe spot nearby.", "§cNo safe spot was found nearby."), steve.messages);
		assertEquals(List.of("§cOnly a player can do that."), console("md-respawn-nearby respawn"));
	}

	@Test
	void helpAndInfoSendTheirLines() {
		assertTrue(console("md-respawn-nearby help").get(0).endsWith("\n§6/md-respawn-nearby reload §7- read the settings again"));
		// The subcommand matches regardless of case, and the info reply is one message whose lines
		// are joined by newlines.
		assertTrue(console("md-respawn-nearby INFO").get(0).startsWith("§6RespawnNearby §7version 1.0\n"));
	}

	@Test
	void unknownEmptyAndForbiddenCommandsAreRefused() {
		assertEquals(List.of("§cUnknown command. Try /md-respawn-nearby help"), console("md-respawn-nearby"));
		assertEquals(List.of("§cUnknown command. Try /md-respawn-nearby help"), console("md-respawn-nearby fly"));
		Player steve = server.join("Steve");
		// Steve has neither op nor any respawnnearby node, so even help is refused.
		server.dispatchCommand(steve, "md-respawn-nearby help");
		assertEquals(List.of("§cYou do not have permission to do that."), steve.messages);
	}

	@Test
	void theNodeTheAdminNodeOrOpAllowsACommand() {
		Player node = server.join("Node");
		node.addPermission("respawnnearby.help");
		Player admin = server.join("Admin");
		admin.addPermission("respawnnearby.admin");
		Player op = server.join("Op");
		op.setOp(true);
		for (Player player : List.of(node, admin, op)) {
			server.dispatchCommand(player, "md-respawn-nearby help");
			assertTrue(player.messages.get(0).startsWith("§6/md-respawn-nearby help"), player.getName());
		}
	}

	@Test
	void tabCompletionFollowsPermissionsAndPrefix() {
		Player op = server.join("Op");
		op.setOp(true);
		assertEquals(List.of("reload", "respawn"), server.tabComplete(op, "md-respawn-nearby re"));
		Player steve = server.join("Steve");
		steve.addPermission("respawnnearby.info");
		// The trailing space leaves an empty last word, so every subcommand matches by prefix, and
		// only the one Steve holds a node for is offered.
		assertEquals(List.of("info"), server.tabComplete(steve, "md-respawn-nearby "));
		assertEquals(List.of(), server.tabComplete(op, "md-respawn-nearby help "));
	}
}
