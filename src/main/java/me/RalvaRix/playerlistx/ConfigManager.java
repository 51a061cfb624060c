/*
 * Shares one instance whose getConfig and reloadConfig pass straight to the running Main plug-in's
 * own config, so callers read and reload the same file.
 */
package me.RalvaRix.playerlistx;

import org.bukkit.configuration.file.FileConfiguration;

// The plug-in's config.yml, in its data folder
public class ConfigManager {

    private static final ConfigManager manager = new ConfigManager();

    public static ConfigManager getManager() {
        return manager;
    }

    public FileConfiguration getConfig() {
        return Main.getPlugin(Main.class).getConfig();
    }

    public void reloadConfig() {
        Main.getPlugin(Main.class).reloadConfig();
    }
}
