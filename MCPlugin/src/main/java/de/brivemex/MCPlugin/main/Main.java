/*
 * On enable, the plugin makes sure the data folder exists, binds an executor to each of its
 * commands (heal, pay, eco, ping and enop) and registers a join listener. The ping executor is
 * picked by matching the server version string, with one class for each supported range of
 * versions. The scoreboard objective and board are public static fields, so every reader sees one
 * shared value.
 */
package de.brivemex.MCPlugin.main;

import de.brivemex.MCPlugin.commands.EcoSetCommand;
import de.brivemex.MCPlugin.commands.EnchantOPCommand;
import de.brivemex.ecosim.commands.HealCommand;
import de.brivemex.MCPlugin.commands.PayCommand;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_10;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_11;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_12;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_13;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_14;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_15;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_16;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_8;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_9;
import de.brivemex.MCPlugin.listeners.JoinListener;
import de.brivemex.MCPlugin.program.createfile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {


   public static Objective obj;
    public static Scoreboard board;


    /**
     * Commands named here must be declared in plugin.yml, otherwise getCommand returns null and
     * enabling fails.
     */
    public void onEnable() {

        System.out.println("Ecnomy Plugin Quillon successfully enabled");
        // Only the data folder is made here. save.txt is first written when openwriteclose opens
        // its Formatter. Touching createfile also loads the class, which runs readall once, so a
        // missing save.txt leaves an empty cached list.
        createfile.setupFile();
        getCommand("heal").setExecutor(new HealCommand());
        getCommand("pay").setExecutor(new PayCommand());
        getCommand("eco").setExecutor(new EcoSetCommand());
        // Each class links only on the versions of its CraftBukkit package (1.8.4 to 1.8.8 have
        // v1_8_R3, 1.16.2 and 1.16.3 v1_16_R2); the first branch that matches wins. If none
        // matches, "ping" gets no executor.
        if (Bukkit.getVersion().matches(".*\\(MC: 1\\.8\\.[4-8]\\)")) {
            getCommand("ping").setExecutor(new PingCommand1_8());
        } else if (Bukkit.getVersion().matches(".*\\(MC: 1\\.9\\.4\\)")) {
            getCommand("ping").setExecutor(new PingCommand1_9());
        } else if (Bukkit.getVersion().contains("1.10")) {
            // A contains check accepts any 1.10 patch, such as "(MC: 1.10.2)". The earlier
            // branches pin exact patch numbers.
            getCommand("ping").setExecutor(new PingCommand1_10());
        } else if (Bukkit.getVersion().contains("1.11")) {
            getCommand("ping").setExecutor(new PingCommand1_11());
        } else if (Bukkit.getVersion().contains("1.12")) {
            getCommand("ping").setExecutor(new PingCommand1_12());
        } else if (Bukkit.getVersion().matches(".*\\(MC: 1\\.13\\.[12]\\)")) {
            // Only 1.13.1 and 1.13.2 pass. A server reporting "(MC: 1.13)" fails this pattern and
            // every later branch.
            getCommand("ping").setExecutor(new PingCommand1_13());
        } else if (Bukkit.getVersion().contains("1.14")) {
            getCommand("ping").setExecutor(new PingCommand1_14());
        } else if (Bukkit.getVersion().contains("1.15")) {
            getCommand("ping").setExecutor(new PingCommand1_15());
        } else if (Bukkit.getVersion().matches(".*\\(MC: 1\\.16\\.[23]\\)")) {
            getCommand("ping").setExecutor(new PingCommand1_16());
        }

        // Registered after the ping branch, so it is set on every server version.
        getCommand("enop").setExecutor(new EnchantOPCommand());
        // Register the Listener
        PluginManager pluginManager = Bukkit.getPluginManager();
        // Passing this ties the listener to the plugin, so Bukkit drops it when the plugin is
        // disabled.
        pluginManager.registerEvents(new JoinListener(), this);
    }


}
