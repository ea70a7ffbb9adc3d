/*
 * Checks the plug-in end to end: what enabling writes and logs, recording a death, moving a
 * respawn near it with the success outcome, falling back to the death world's spawn on failure,
 * and leaving the server's spot alone for bypass, bed spawns and ignored worlds. Deaths go to
 * deaths.yml on stop and are read back on the next start.
 */
package ir.fendatix.respawnNearby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RespawnNearbyTest extends PluginTest {
	@Test
	void startWritesTheFilesOnceAndStopWritesTheDeaths() throws Exception {
		File data = plugin.getDataFolder();
		assertTrue(new File(data, "config.yml").isFile() && new File(data, "deaths.yml").isFile());
		assertTrue(new File(folder, "plugins/bStats/config.yml").isFile());
		assertTrue(log.contains("ExampleStudio-RespawnNearby has been enabled!  https://channel.example/respawn"));
		// The edited message file is still in use after the restart, so starting writes a file
		// only where none exists yet.
		Files.writeString(new File(data, "Messages/message.yml").toPath(), "messages:\n  unknown-command: edited\n");
		Player steve = diedAt("world", 64);
		// Stopping disables the plug-in, and that is when the deaths are written out under each
		// player's id.
		server.stop();
		assertTrue(Files.readString(new File(data, "deaths.yml").toPath()).contains(steve.getUniqueId().toString()));

		restart();
		server.dispatchCommand(server.getConsoleSender(), "md-respawn-nearby");
		assertEquals(List.of("edited"), server.getConsoleSender().messages);
	}

	@Test
	void deathIsRecorded() {
		Player steve = diedAt("world", 70);
		Location death = plugin.getDeathManager().getDeathLocation(steve.getUniqueId());
		// The recorded spot is the exact death point, not a block position.
		assertEquals("world 1000.5 70.0 1000.5", death.toString());
	}

	@Test
	void respawnIsNearTheDeathWithTheSuccessOutcome() {
		Player steve = diedAt("world", 64);
		server.respawn(steve, false);
		assertNearby(steve.getLocation());
		assertTrue(log.contains("CONSOLE issued server command: /say Steve respawned near their death point"));
		assertEquals(List.of("§aYou respawned near where you died."), steve.messages);
		assertEquals(List.of("§aRespawned nearby"), steve.actionBar);
	}

	@Test
	void failedRespawnGoesToTheSpawnOfTheDeathWorld() {
		Player steve = server.join("Steve");
		// Steve joined but never died, so there is no death to respawn near, and the failure
		// outcome leaves the spot the server offered.
		server.respawn(steve, false);
		assertEquals("world 0.5 64.0 0.5", steve.getLocation().toString());

		// In the air above the Nether's ground, where only a surface search would find a spot.
		diedAt("world_nether", 84);
		// This time the death world is the Nether, so on failure Steve goes to the Nether's spawn
		// instead of the spawn of world. The second message is the failure text with his name
		// filled in; the first came from the respawn before.
		server.respawn(steve, false);
		assertEquals("world_nether 0.5 64.0 0.5", steve.getLocation().toString());
		assertEquals(2, steve.messages.size());
		assertEquals("§cSteve, no safe spot was found near where you died.", steve.messages.get(1));
	}

	@Test
	void bypassKeepsTheServerLocation() {
		Player steve = server.join("Steve");
		steve.addPermission("respawnnearby.bypass");
		diedAt("world", 64);
		server.respawn(steve, false);
		assertEquals("world 0.5 64.0 0.5", steve.getLocation().toString());
		assertEquals(List.of("§7You respawned at the usual spot."), steve.messages);
	}

	@Test
	void bedSpawnIsLeftAloneUnlessOverridden() throws Exception {
		Player steve = diedAt("world", 64);
		server.respawn(steve, true);
		assertEquals("world 0.5 64.0 0.5", steve.getLocation().toString());

		set("config.yml", "override-bed-spawn", true);
		diedAt("world", 64);
		server.respawn(steve, true);
		assertNearby(steve.getLocation());
	}

	@Test
	void deathInAnIgnoredWorldKeepsTheServerLocation() throws Exception {
		set("config.yml", "ignoredWorlds", List.of("world_nether"));
		Player steve = diedAt("world_nether", 64);
		server.respawn(steve, false);
		assertEquals("world 0.5 64.0 0.5", steve.getLocation().toString());
		assertEquals(List.of(), steve.messages);
	}

	@Test
	void deathSurvivesARestart() throws Exception {
		diedAt("world", 64);
		server.stop();
		restart();
		Player steve = server.join("Steve");
		server.respawn(steve, false);
		assertNearby(steve.getLocation());
	}
}
