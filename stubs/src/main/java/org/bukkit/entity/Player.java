// Stand-in for the Minecraft server API: an online player, who keeps the chat and action-bar texts sent to them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final Server server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private Location location;
    private boolean op;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() {
        // Offline mode: the UUID follows from the name, so it is the same after a restart.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * This always returns true and only replaces the stored location, whereas Bukkit's teleport
     * can return false, for example when the teleport event is cancelled.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    @Override
    public void sendMessage(String message) {
        if (message == null) return;
        System.out.println("[chat to " + name + "] " + message);
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node) || server.permissionDefault(node, op);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            String text = BaseComponent.toLegacyText(components);
            System.out.println("[" + type + " to " + name + "] " + text);
            (type == ChatMessageType.ACTION_BAR ? actionBar : messages).add(text);
        }
    }
}
