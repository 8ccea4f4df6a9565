/*
 * Holds plugin-wide on/off switches for commands and the currency name in static fields, read from
 * the plugin's main config. setupConfig must run first. When the config has no "Commands" section,
 * it writes every switch as true and the currency as "Coins" and saves the file. It then loads the
 * currency and, through loadCommands, the switches.
 */
package de.brivemex.ecosim.program;

import de.brivemex.ecosim.main.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Configurator {

    public static boolean ecoEnabled, healEnabled, payEnabled, bzEnabled, enopEnabled, pingEnabled;

    public static String currency;

    /**
     * Captured once at class load, so the plugin instance must already exist when Configurator is
     * first touched.
     */
    static FileConfiguration config = Main.getPlugin().getConfig();

    public static void setupConfig() {
        if (!config.contains("Commands")) {
            config.set("Commands.ecoEnabled", true);
            config.set("Commands.healEnabled", true);
            config.set("Commands.payEnabled", true);
            config.set("Commands.bzEnabled", true);
            config.set("Commands.enopEnabled", true);
            config.set("Commands.pingEnabled", true);
            config.set("Economy.currency", "Coins");
            Main.getPlugin().saveConfig();
        }
        currency = config.getString("Economy.currency");
        loadCommands();
    }

    public static void loadCommands() {
        ecoEnabled = config.getBoolean("Commands.ecoEnabled");
        payEnabled = config.getBoolean("Commands.payEnabled");
        bzEnabled = config.getBoolean("Commands.bzEnabled");
        enopEnabled = config.getBoolean("Commands.enopEnabled");
        healEnabled = config.getBoolean("Commands.healEnabled");
        pingEnabled = config.getBoolean("Commands.pingEnabled");
    }

}
