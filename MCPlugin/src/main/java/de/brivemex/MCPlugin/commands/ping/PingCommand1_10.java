/*
 * Reports a player's network latency, read from the ping field of the server-internal player
 * handle reached through the v1_10_R1 CraftPlayer cast. With no arguments it shows the sender's
 * own ping, with one argument the ping of the named online player, and otherwise a usage hint.
 * Both branches colour the number with the same two thresholds.
 */
package de.brivemex.MCPlugin.commands.ping;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand1_10 implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player) {
				// Up to 40 ms prints green, 41 to 100 prints yellow, and anything higher prints
				// red. For example, 75 fails the first test, passes the second and is printed
				// after §e.
				if(((CraftPlayer) sender).getHandle().ping <= 40) {
					sender.sendMessage("§6Ping: §a" + ((CraftPlayer) sender).getHandle().ping + "§6 ms");
				} else if(((CraftPlayer) sender).getHandle().ping > 40 && ((CraftPlayer) sender).getHandle().ping <= 100) {
					sender.sendMessage("§6Ping: §e" + ((CraftPlayer) sender).getHandle().ping + "§6 ms");
				} else {
					sender.sendMessage("§6Ping: §c" + ((CraftPlayer) sender).getHandle().ping + "§6 ms");
				}
			} else {
				sender.sendMessage("This command can only be used by players!");
			}
		} else if(args.length == 1){
			Player p = Bukkit.getPlayer(args[0]);
			// instanceof is false for a null reference, so a name with no online match already
			// falls to the outer else here.
			if(p instanceof Player) {
				if(p != null) {
					if(((CraftPlayer) p).getHandle().ping <= 40) {
						sender.sendMessage("§6Ping: §a" + ((CraftPlayer) p).getHandle().ping + "§6 ms");
					} else if(((CraftPlayer) p).getHandle().ping > 40 && ((CraftPlayer) p).getHandle().ping <= 100) {
						sender.sendMessage("§6Ping: §e" + ((CraftPlayer) p).getHandle().ping + "§6 ms");
					} else {
						sender.sendMessage("§6Ping: §c" + ((CraftPlayer) p).getHandle().ping + "§6 ms");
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
		// Returns true on every path, so Bukkit never appends the command's registered usage text
		// to these replies.
		return true;
	}

}
