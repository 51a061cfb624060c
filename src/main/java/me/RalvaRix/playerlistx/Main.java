/*
 * Enables the plug-in by writing the default config when absent, taking the Vault permission
 * provider registered with the server, and sending both list and plxreload to one Commands
 * executor.
 */
package me.RalvaRix.playerlistx;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    // Vault's permission provider, which answers each player's primary group
    public Permission perms;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        perms = getServer().getServicesManager().getRegistration(Permission.class).getProvider();
        Commands commands = new Commands();
        getCommand("list").setExecutor(commands);
        getCommand("plxreload").setExecutor(commands);
    }
}
