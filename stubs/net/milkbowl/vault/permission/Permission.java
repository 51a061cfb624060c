// Stand-in for Vault's Permission: what a permissions plug-in answers through Vault.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {
    public abstract String getPrimaryGroup(Player player);
}
