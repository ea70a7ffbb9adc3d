// Stand-in for the Minecraft server API: a task handed to the scheduler.
package org.bukkit.scheduler;

public interface BukkitTask {
}
