/*
 * Base of the tests: each test gets a stand-in server in a fresh folder with the plug-in loaded from
 * its plugin.yml on the classpath, and the log lines written while it runs. Deaths happen at x and z
 * 1000.5, where a spot is positive on both axes and so rounds to its block by less than a block.
 */
package ir.fendatix.respawnNearby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

public abstract class PluginTest {
	@TempDir
	protected File folder;
	protected Server server;
	protected RespawnNearby plugin;
	protected final List<String> log = new ArrayList<>();
	private final Handler logHandler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeEach
	void startServer() throws Exception {
		Logger.getLogger("").addHandler(logHandler);
		restart();
	}

	@AfterEach
	void removeLogHandler() {
		Logger.getLogger("").removeHandler(logHandler);
	}

	protected void restart() throws Exception {
		server = new Server(new File(folder, "plugins"));
		plugin = (RespawnNearby) server.loadPlugin(getClass().getClassLoader());
	}

	protected void set(String file, String path, Object value) throws IOException {
		File settings = new File(plugin.getDataFolder(), file);
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(settings);
		yaml.set(path, value);
		yaml.save(settings);
		plugin.getConfiguration().reload();
	}

	protected Player diedAt(String world, double y) {
		Player steve = server.join("Steve");
		steve.teleport(new Location(server.getWorld(world), 1000.5, y, 1000.5));
		server.kill(steve);
		return steve;
	}

	/** On the flat ground, between the default 5 and 100 blocks from the death point. */
	protected static void assertNearby(Location spot) {
		double distance = Math.hypot(spot.getX() - 1000.5, spot.getZ() - 1000.5);
		assertTrue(distance >= 4 && distance <= 101, "distance " + distance);
		assertEquals(64, spot.getY());
	}
}
