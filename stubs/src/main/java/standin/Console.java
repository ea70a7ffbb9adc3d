// Stand-in for the Minecraft server's console: starts the stand-in server with the plug-in jar given as the
// argument, then reads one command a line from standard input until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("Could not run \"" + line + "\": " + e);
            }
        }
        server.stop();
        // Like a real server, the process ends here, whatever threads plug-ins or libraries have left running.
        System.exit(0);
    }

    private static void run(Server server, String line) {
        String[] words = line.split(" ");
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "" -> { }
            case "join" -> server.join(words[1]);
            case "op" -> player.setOp(true);
            case "perm" -> player.addPermission(words[2]);
            case "tp" -> player.teleport(location(server, words, 2));
            case "setblock" -> location(server, words, 1).getBlock().setType(Material.valueOf(words[4].toUpperCase()));
            case "kill" -> server.kill(player);
            case "respawn" -> server.respawn(player, words.length > 2 && words[2].equals("bed"));
            case "tab" -> System.out.println(server.tabComplete(player, line.substring(words[0].length() + words[1].length() + 2)));
            default -> {
                if (words[0].endsWith(":")) {
                    server.dispatchCommand(server.getPlayer(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            }
        }
        if (words[0].equals("kill") || words[0].equals("respawn") || words[0].equals("tp")) {
            System.out.println(player.getName() + " stands at " + player.getLocation());
        }
    }

    // X Y Z from words[from], and the world name, if any, always in words[5].
    private static Location location(Server server, String[] words, int from) {
        return new Location(server.getWorld(words.length > 5 ? words[5] : "world"),
                Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }
}
