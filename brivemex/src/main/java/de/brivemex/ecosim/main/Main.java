/*
 * Plugin entry point: on enable it stores a static self-reference, loads settings through
 * Configurator and prepares a CustomConfig. It then wires up only the commands and listeners whose
 * feature flags are on. The static instance and file paths are shared with the other classes, and
 * the join listener is registered whatever the flags say.
 */
package de.brivemex.ecosim.main;

import de.brivemex.ecosim.commands.EcoSetCommand;
import de.brivemex.ecosim.commands.EnchantOPCommand;
import de.brivemex.ecosim.commands.HealCommand;
import de.brivemex.ecosim.commands.PayCommand;
import de.brivemex.ecosim.commands.TraderCommand;
import de.brivemex.ecosim.commands.ping.PingCommand1_17;
import de.brivemex.ecosim.events.AddItemLoreHandler;
import de.brivemex.ecosim.events.BazaarHandler;
import de.brivemex.ecosim.events.RemoveItemLoreHandler;
import de.brivemex.ecosim.listeners.JoinListener;
import de.brivemex.ecosim.program.Configurator;
import de.brivemex.ecosim.program.CustomConfig;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;

    public static String coins_path = "plugins/ecosimdata/save.txt";

    public static String sell_path = "plugins/ecosimdata/bz_sellprices.txt";
    public static String buy_path = "plugins/ecosimdata/bz_buyprices.txt";

    public CustomConfig customConfig;


    public void onEnable() {
        // Assigned first so that code reached from onEnable, such as Main.getPlugin in
        // JoinListener, sees a non-null instance.
        plugin = this;
        // Runs before the flag checks below, which read Configurator's static booleans.
        Configurator.setupConfig();

        customConfig = new CustomConfig(this);
        customConfig.saveDefaultConfig();


        // The bazaar command and its three handlers all share one CustomConfig instance.
        if(Configurator.bzEnabled) {
            // getCommand returns null for a command missing from plugin.yml, so each enabled
            // command must be declared there.
            getCommand("bz").setExecutor(new TraderCommand(customConfig));
            new BazaarHandler(this, customConfig);
            new AddItemLoreHandler(this, customConfig);
            new RemoveItemLoreHandler(this, customConfig);
        }
        if(Configurator.healEnabled) { getCommand("heal").setExecutor(new HealCommand()); }
        if(Configurator.payEnabled) { getCommand("pay").setExecutor(new PayCommand()); }
        if(Configurator.ecoEnabled) { getCommand("eco").setExecutor(new EcoSetCommand()); }
        if(Configurator.pingEnabled) { getCommand("ping").setExecutor(new PingCommand1_17()); }
        if(Configurator.enopEnabled) { getCommand("enop").setExecutor(new EnchantOPCommand()); }
        new JoinListener(plugin);
        System.out.println("EconomyPluginBrivemex successfully enabled");
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    /**
     * Returns null until onEnable has run.
     */
    public static Main getPlugin() {
        return plugin;
    }

}
