// Stand-in for Bukkit's Player: his permissions, his metadata and who is hidden from him.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private final List<Player> hidden = new ArrayList<>();
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void sendMessage(String message) {
        // Prefixes the player's name onto a console line, unlike Bukkit, which sends the message
        // to that player's own client.
        Bukkit.getServer().sendMessage("[" + name + "] " + message);
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.getOrDefault(key, new ArrayList<>());
    }
}
