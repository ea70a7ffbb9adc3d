package ir.fendatix.respawnNearby.Utils;

import ir.fendatix.respawnNearby.Managers.MessageType;
import ir.fendatix.respawnNearby.RespawnNearby;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A utility class for sending translated messages to players.
 */
public class MessageSender {

    private final RespawnNearby plugin;

    public MessageSender(RespawnNearby plugin) {
        this.plugin = plugin;
    }

    /**
     * Sends a message to a CommandSender.
     * Fetches the message using its enum key and translates
     * alternate color codes (&) to actual colors.
     *
     * @param sender The player or console sender.
     * @param key    The MessageType key.
     */
    public void sendMessage(CommandSender sender, MessageType key) {
        String message = plugin.getMessageManager().getMessage(key);
        if (message == null || message.isEmpty()) {
            // Don't send empty messages
            return;
        }

        // Translate color codes
        message = ChatColor.translateAlternateColorCodes('&', message);

        // Send the message to the sender
        sender.sendMessage(message);
    }

    /**
     * Sends a raw text message to a player.
     * Translates alternate color codes (&) to actual colors.
     *
     * @param player The player to send the message to.
     * @param message The message text.
     */
    public void sendMessage(Player player, String message) {
        if (message == null || message.isEmpty()) {
            // Don't send empty messages
            return;
        }

        // Translate color codes
        message = ChatColor.translateAlternateColorCodes('&', message);

        // Send the message to the player
        player.sendMessage(message);
    }

    /**
     * Sends an action bar message to a player.
     *
     * @param player The player to send the action bar to
     * @param message The message to display in the action bar
     */
    public void actionbar(Player player, String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        
        // Translate color codes
        message = ChatColor.translateAlternateColorCodes('&', message);
        
        // Send the action bar message
        player.spigot().sendMessage(
            ChatMessageType.ACTION_BAR,
            TextComponent.fromLegacyText(message)
        );
    }

}
