// Stand-in for the Minecraft server API: whoever sends a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    boolean isOp();
}
