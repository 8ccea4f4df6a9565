/*
 * Replaces the join message and makes sure each joining player carries an integer coins entry in
 * their persistent data, starting new players at zero.
 */
package de.brivemex.ecosim.listeners;

import de.brivemex.ecosim.main.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class JoinListener implements Listener {
    Plugin plugin;

    public JoinListener(Plugin plugin) {
        this.plugin = plugin;
        // The constructor registers the listener itself, so creating an instance is enough to
        // start receiving join events.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        event.setJoinMessage("§aPlayer §6" + player.getName() + "§a joined the game!");

        // The check keeps an existing balance, since without it every join would reset coins to 0;
        // the key is namespaced by the instance from Main.getPlugin.
        if (!player.getPersistentDataContainer().has(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER)) {
            player.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, 0);
        }

    }

}
