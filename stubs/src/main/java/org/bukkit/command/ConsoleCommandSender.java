// Stand-in for the Minecraft server API: the console, which holds every permission and keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    public final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        if (message == null) return;
        System.out.println("[to CONSOLE] " + message);
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
