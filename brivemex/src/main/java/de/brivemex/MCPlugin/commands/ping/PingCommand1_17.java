/*
 * Sends the sender a player's ping, coloured by its value: green up to 40 ms, yellow from 41 to
 * 100 ms, red above 100 ms. With no argument it reports the caller's own ping, and the caller must
 * be a player. With one argument it reports the ping of the named online player.
 */
package de.brivemex.MCPlugin.commands.ping;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand1_17 implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player) {
				Player player = (Player)sender;

				int ping = player.getPing();

				// For example, 40 shows green, 41 shows yellow and 101 shows red.
				if(ping <= 40) {
					sender.sendMessage("§6Ping: §a" + ping + "§6 ms");
				} else if(ping > 40 && ping <= 100) {
					sender.sendMessage("§6Ping: §e" + ping + "§6 ms");
				} else {
					sender.sendMessage("§6Ping: §c" + ping + "§6 ms");
				}
			} else {
				sender.sendMessage("This command can only be used by players!");
			}
			
		} else if(args.length == 1) {
			Player target = Bukkit.getPlayer(args[0]);
			// instanceof is false for null, so an unknown name reaches the not-found message at
			// the bottom.
			if(target instanceof Player) {
				if(target != null) {

					int ping = target.getPing();

					if(ping <= 40) {
						sender.sendMessage("§6Ping: §a" + ping + "§6 ms");
					} else if(ping > 40 && ping <= 100) {
						sender.sendMessage("§6Ping: §e" + ping + "§6 ms");
					} else {
						sender.sendMessage("§6Ping: §c" + ping + "§6 ms");
					}
				} else {
					sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
				}	
			} else {
				sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
			}
		} else {
			sender.sendMessage("§cUse §6/ping [player]§c or §6/ping§c instead!");
		}
		return true;
	}
}
