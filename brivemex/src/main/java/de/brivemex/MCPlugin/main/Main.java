/*
 * Plugin entry point. On enable it stores its own instance, loads the configuration, prepares the
 * data files, then registers command executors and listeners only for the features Configurator
 * marks as enabled, while the join listener is always registered. The static file paths are shared
 * with the handlers as the sources for readfile and createfile.
 */
package de.brivemex.MCPlugin.main;

import de.brivemex.MCPlugin.commands.EcoSetCommand;
import de.brivemex.MCPlugin.commands.EnchantOPCommand;
import de.brivemex.MCPlugin.commands.HealCommand;
import de.brivemex.MCPlugin.commands.PayCommand;
import de.brivemex.MCPlugin.commands.TraderCommand;
import de.brivemex.MCPlugin.commands.ping.PingCommand1_17;
import de.brivemex.MCPlugin.events.AddItemLoreHandler;
import de.brivemex.MCPlugin.events.BazaarHandler;
import de.brivemex.MCPlugin.events.RemoveItemLoreHandler;
import de.brivemex.MCPlugin.listeners.JoinListener;
import de.brivemex.MCPlugin.program.Configurator;
import de.brivemex.MCPlugin.program.createfile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin{

	public static Objective obj;
	public static Scoreboard board;

	/**
	 * These relative paths resolve against the server's working directory.
	 */
	public static String coins_path = "plugins/ecosimdata/save.txt";
	public static String sell_path = "plugins/ecosimdata/bz_sellprices.txt";

	public static String buy_path = "plugins/ecosimdata/bz_buyprices.txt";


	/**
	 * Set only in onEnable, so getPlugin returns null before the plugin is enabled.
	 */
	public static Main plugin;



	public void onEnable() {


		plugin = this;

		// The configuration has to be loaded before the feature flags below are read.
		Configurator.setupConfig();

		createfile.setupFiles();





		// The bazaar needs the /bz command and all three inventory listeners together, so one flag
		// turns them all on or off.
		if(Configurator.bzEnabled)
		{
			this.getCommand("bz").setExecutor(new TraderCommand());
			getServer().getPluginManager().registerEvents(new BazaarHandler(), this);
			getServer().getPluginManager().registerEvents(new AddItemLoreHandler(), this);
			getServer().getPluginManager().registerEvents(new RemoveItemLoreHandler(), this);
		}

		if(Configurator.healEnabled)
		{
			this.getCommand("heal").setExecutor(new HealCommand());
		}

		if(Configurator.payEnabled)
		{
			this.getCommand("pay").setExecutor(new PayCommand());
		}

		if(Configurator.ecoEnabled)
		{
			this.getCommand("eco").setExecutor(new EcoSetCommand());

		}

		if(Configurator.pingEnabled)
		{
			this.getCommand("ping").setExecutor(new PingCommand1_17());
		}

		if(Configurator.enopEnabled)
		{
			this.getCommand("enop").setExecutor(new EnchantOPCommand());
		}


		PluginManager pluginManager = Bukkit.getPluginManager();
		// The join listener is registered whatever the configuration says.
		pluginManager.registerEvents(new JoinListener(), this);


		System.out.println("EconomyPluginBrivemex successfully enabled");
	}



	public static Main getPlugin()
	{
		return plugin;
	}


}
