// Stand-in for Bukkit's server, and its console: loads the plug-in, then runs the README's lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Player, String> groups = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final ServicesManager services = new ServicesManager();
    private final PrintStream out;

    public Server(File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
            commands.put(name, new Command(name));
        }
        // a permissions plug-in's part: a player's primary group is the one he joined with
        services.register(Permission.class, new Permission() {
            public String getPrimaryGroup(Player player) {
                return groups.get(player);
            }
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.run(line);
        }
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        Player player;
        if (words[0].equals("join")) {
            player = new Player(words[1], Arrays.asList(words).subList(3, words.length));
            players.put(words[1], player);
            groups.put(player, words[2]);
        } else if (words[0].equals("vanish")) {
            // a vanish plug-in's part
            player = players.get(words[1]);
            player.setMetadata("vanished", () -> true);
            for (Player other : players.values()) {
                if (other != player) {
                    other.hidePlayer(player);
                }
            }
        } else if (words[0].equals("as")) {
            dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
        } else {
            dispatch(this, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public int getMaxPlayers() {
        // Reads the limit from the max-players system property, 20 when unset, where Bukkit takes
        // it from the server's properties file.
        return Integer.getInteger("max-players", 20);
    }

    public ServicesManager getServicesManager() {
        return services;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public void sendMessage(String message) {
        out.println(message);
    }
}
