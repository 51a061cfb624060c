// Stand-in for Bukkit's ChatColor: the colours that the plug-in uses, as '§' and their code.
package org.bukkit;

public enum ChatColor {
    GRAY, YELLOW;

    @Override
    public String toString() {
        return this == GRAY ? "§7" : "§e";
    }
}
