/*
 * Checks the configured respawn outcomes: which commands run, and as whom, by their prefix, and
 * that chat, action bar and message texts that are switched off, false or empty are not sent.
 */
package ir.fendatix.respawnNearby.Managers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ir.fendatix.respawnNearby.PluginTest;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class EventManagerTest extends PluginTest {
	@Test
	void commandsRunAsTheirPrefixSays() throws Exception {
		set("config.yml", "respawnEvent.failed.command", List.of("[console] say %player% failed", "[player] me %player%", "say no prefix"));
		// A player who has only just joined has no recorded death, so this respawn takes the
		// failed outcome.
		server.respawn(server.join("Steve"), false);
		assertTrue(log.contains("CONSOLE issued server command: /say Steve failed"));
		assertTrue(log.contains("Steve issued server command: /me Steve"));
		// A command without a prefix is run as no one, so no log line mentions it.
		assertFalse(log.stream().anyMatch(line -> line.contains("no prefix")));
	}

	@Test
	void switchedOffAndFalseTextsAreNotSent() throws Exception {
		set("config.yml", "respawnEvent.success.chat.enabled", false);
		set("config.yml", "respawnEvent.success.actionbar.text", false);
		set("Messages/message.yml", "messages.no-permission", false);
		set("Messages/message.yml", "messages.unknown-command", "");
		// Steve died on the ground, so the respawn succeeds, and the two commands draw the refused
		// and unknown texts, yet none of the disabled texts reaches him.
		Player steve = diedAt("world", 64);
		server.respawn(steve, false);
		server.dispatchCommand(steve, "md-respawn-nearby help");
		server.dispatchCommand(steve, "md-respawn-nearby");
		assertEquals(List.of(), steve.messages);
		assertEquals(List.of(), steve.actionBar);
	}
}
