/*
 * Sends a ping reading in milliseconds, taken from the v1_8_R3 CraftBukkit handle. It covers the
 * caller itself when there are no arguments and a named online player when there is one, and it
 * sends a usage hint for any other count. The CraftPlayer import means the class only loads where
 * that package exists.
 */
package de.brivemex.MCPlugin.commands.ping;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand1_8 implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player) {
				// Colour thresholds are inclusive at 40 and 100. A ping of exactly 40 is green and
				// exactly 100 is yellow, and 101 is the first value shown in red.
				if(((CraftPlayer)sender).getHandle().ping <= 40) {
					sender.sendMessage("§6Ping: §a" + ((CraftPlayer)sender).getHandle().ping + "§6 ms");
				}else if(((CraftPlayer)sender).getHandle().ping > 40 && (((CraftPlayer)sender).getHandle().ping <= 100)) {
					sender.sendMessage("§6Ping: §e" + ((CraftPlayer)sender).getHandle().ping + "§6 ms");
				}else {
					sender.sendMessage("§6Ping: §c" + ((CraftPlayer)sender).getHandle().ping + "§6 ms");
				}
			}else {
				sender.sendMessage("This command can only be used by players!");
			}
		}else if(args.length == 1) {
			// An unknown or offline name gives null here, which makes the instanceof check below
			// false.
			Player player = Bukkit.getPlayer(args[0]);
			
			if(player instanceof Player) {
				if(player != null) {
					if(((CraftPlayer)player).getHandle().ping <= 40) {
						sender.sendMessage("§6Ping: §a" + ((CraftPlayer)player).getHandle().ping + "§6 ms");
					}else if(((CraftPlayer)player).getHandle().ping > 40 && (((CraftPlayer)player).getHandle().ping <= 100)) {
						sender.sendMessage("§6Ping: §e" + ((CraftPlayer)player).getHandle().ping + "§6 ms");
					}else {
						sender.sendMessage("§6Ping: §c" + ((CraftPlayer)player).getHandle().ping + "§6 ms");
					}
				}else {
					sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
				}
			}else {
				sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
			}
		}else {
			sender.sendMessage("§cUse §6/ping [player]§c or §6/ping§c instead!");
		}
		// Returning true on all branches keeps Bukkit's automatic usage reply from firing.
		return true;
	}
}
