/*
 * On join, sets a coloured join message and makes sure the player's persistent data holds an
 * integer "coins" entry under this plugin's namespace.
 */
package de.brivemex.MCPlugin.listeners;

import de.brivemex.MCPlugin.main.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.persistence.PersistentDataType;

public class JoinListener implements Listener {

    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        event.setJoinMessage("§aPlayer §6" + player.getName() + "§a joined the game!");


        // An existing value is kept; only a player without the key gets 0. The entry is stored on
        // the player, apart from the coins file that the bazaar reads.
        if(!player.getPersistentDataContainer().has(new NamespacedKey(Main.getPlugin(), "coins" ), PersistentDataType.INTEGER))
        {
            player.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, 0);
        }

    }

}
