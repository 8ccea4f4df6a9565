/*
 * Swaps the server's default join announcement for a coloured line that names the joining player.
 */
package de.brivemex.MCPlugin.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Objective;

public class JoinListener implements Listener {
	public static Objective obj;
	
	@EventHandler
	public void handlePlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		// Only the broadcast text changes; the join itself goes ahead unchanged.
		event.setJoinMessage("§aPlayer §6" + player.getName() + "§a joined the game!");
	}
}
