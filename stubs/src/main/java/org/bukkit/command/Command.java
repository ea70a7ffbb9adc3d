// Stand-in for the Minecraft server API: a command the server runs.
package org.bukkit.command;

public class Command {
}
