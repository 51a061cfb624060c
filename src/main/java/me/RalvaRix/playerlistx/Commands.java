package me.RalvaRix.playerlistx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;

public class Commands implements CommandExecutor {

    private Main plugin = Main.getPlugin(Main.class);
    ConfigManager cfgm = ConfigManager.getManager();

    public String colorize(String str) {
        // Every '&' becomes a colour code marker, so a literal '&' cannot be shown.
        return str.replace('&', '§');
    }
    
    public boolean isVanished(Player p) {
        // Any true "vanished" metadata value, from whichever plugin set it, marks the player as
        // vanished.
        for (MetadataValue meta : p.getMetadata("vanished")) {
            if (meta.asBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // /plxreload
        if (cmd.getName().equalsIgnoreCase("plxreload")) {

            // Check Permission
            if (sender.hasPermission("plx.reload")) {
                // Reload the config manager
                cfgm.reloadConfig();
                // Send message to sender
                sender.sendMessage(ChatColor.YELLOW + "[xxPlayerListX] Config has been reloaded");
            } // Send no permission message 
            else {
                // The config must define this key, because colorize calls replace on the returned
                // string.
                sender.sendMessage(colorize(cfgm.getConfig().getString("NoReloadPermission")));
            }

        } else if (cmd.getName().equalsIgnoreCase("list")) {
            // List of Groups
            ArrayList<String> groups = new ArrayList<String>();

            // display names of the players in each group
            Map<String, List<String>> playerData = new HashMap<String, List<String>>();
            int players = 0;

            // Check Permission
            if (sender.hasPermission("plx.use")) {
                for (Player p : Bukkit.getServer().getOnlinePlayers()) {

                    // get the group of the player
                    String group = plugin.perms.getPrimaryGroup(p);

                    //search if command sender has permission to see vanished/hidden players
                    if ((sender instanceof Player) && !sender.hasPermission("plx.seehidden")) {


                        // if target player is hidden dont add the group to groups list
                        if (!groups.contains(group)) {
                            groups.add(group);
                            // A group is added here and then dropped again if this player is
                            // hidden from the sender. A later visible player of that group adds it
                            // back. A hidden player whose group is already listed leaves it in
                            // place.
                            if (!((Player) sender).canSee(p)) {
                                groups.remove(group);
                            }
                        }


                    } // add the group to the list of groups in which the player actually is
                    else if (!(groups.contains(group))) {
                        groups.add(group);
                    }

                    // lets see if the group is in the map as a key/group name
                    if (playerData.get(group) == null) {
                        // add key/group
                        playerData.put(group, new ArrayList<String>());
                    }

                    //search if command sender has permission to see vanished/hidden players
                    if ((sender instanceof Player) && !sender.hasPermission("plx.seehidden")) {

                        // add player to the list
                        playerData.get(group).add(p.getDisplayName());
                        //add to the count
                        players++;

                        // if target player is hidden remove them from the list again
                        if (!((Player) sender).canSee(p)) {
                            // Removes the first entry equal to this display name, then undoes the
                            // count, so hidden players never appear in the list or in %online%.
                            playerData.get(group).remove(p.getDisplayName());
                            players--;
                        }
                        //search if command sender has permission to see vanished/hidden players
                    } else if ((((sender instanceof Player) && sender.hasPermission("plx.seehidden")) || !(sender instanceof Player))) {

                        //vanished players get a [HIDDEN] prefix before their name
                        if (isVanished(p))
                        {
                            playerData.get(group).add(ChatColor.GRAY + "[HIDDEN]" + colorize(cfgm.getConfig().getString("PlayerNameColor")) + (p.getDisplayName()));
                            players++;
                        }

                        // Exactly one of these two branches runs, so each visible-to-sender player
                        // is added once.
                        if (!(isVanished(p))) {
                            playerData.get(group).add(p.getDisplayName());
                            players++;
                        }

                    }

                }

                List<String> sorted = cfgm.getConfig().getStringList("GroupPlacement");
                // move the configured groups to the front, in configured order
                int i = 0;
                // Moves each configured group that is online to the next front slot by swapping.
                // For example, groups [a,b,c] with GroupPlacement [c,a] becomes [c,b,a] and then
                // [c,a,b]. Configured names with no online player are skipped and do not advance
                // i.
                for (String t : sorted) {
                    if (groups.contains(t)) {
                        int index = groups.indexOf(t);
                        groups.set(index, groups.get(i));
                        groups.set(i, t);
                        i++;
                    }
                }

                //setting up the message that will be send to the sender
                String finalMsg = "";
                //player count
                String playersOnline = players + "";
                String maxPlayers = Bukkit.getServer().getMaxPlayers() + "";
                //player count message with replacement
                String countFormat = cfgm.getConfig().getString("PlayersOnline");
                // %online% is the number of listed players, not the server total, so it excludes
                // players hidden from this sender.
                String countMsg = countFormat.replace("%online%", playersOnline).replace("%max%", maxPlayers);
                finalMsg += colorize(countMsg);
                finalMsg += colorize("\n \n");
                //adding groups to message starting with the group sorted in priority by our config
                for (String s : groups) {
                    finalMsg += colorize(cfgm.getConfig().getString("GroupColor"));
                    finalMsg += s;
                    //variable to find the last player in the current group our command is on
                    int size = playerData.get(s).size();
                    finalMsg += colorize(cfgm.getConfig().getString("GroupPlayerSeparator"));
                    //adding players from the current group our command is on
                    for (String t : playerData.get(s)) {
                        finalMsg += colorize(cfgm.getConfig().getString("PlayerNameColor")) + t;
                        if (--size != 0) {
                            finalMsg += colorize(cfgm.getConfig().getString("PlayerSeparator"));
                        }
                    }
                    finalMsg += "\n";
                }
                //send message
                sender.sendMessage(finalMsg);

                //clear the player data
                playerData.clear();
            } // no permission 
            else {
                sender.sendMessage(colorize(cfgm.getConfig().getString("NoPermission")));
            }
        }
        // Always returns true, so Bukkit never prints the command usage.
        return true;
    }
}
