package de.brivemex.ecosim.program;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The bazaar's price file prices.yml in the plugin's data folder: section "buy" and section
 * "sell", each material name to the price of one item.
 */
public class CustomConfig {

    private final JavaPlugin plugin;
    private final File file;
    private FileConfiguration config;

    public CustomConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "prices.yml");
    }

    /**
     * Copies the price file from the plugin jar when the data folder does not hold it yet.
     */
    public void saveDefaultConfig() {
        if (!file.exists()) {
            plugin.saveResource("prices.yml", false);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(file);
        }
        return config;
    }
}
