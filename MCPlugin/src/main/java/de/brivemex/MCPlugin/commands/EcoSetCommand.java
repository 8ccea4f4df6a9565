/*
 * Handles /eco. With one name, it shows that online player's balance as read by readfile. With a
 * name and a whole number, it overwrites that balance through createfile and tells both players.
 * Viewing your own balance needs no permission, while viewing someone else's or setting any
 * balance needs ecosim.eco. Any other argument shape prints the usage.
 */
package de.brivemex.MCPlugin.commands;

import de.brivemex.MCPlugin.program.createfile;
import de.brivemex.MCPlugin.program.readfile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EcoSetCommand implements CommandExecutor {

	/**
	 * Set just before it is read in the set branch, so no value from an earlier command is ever
	 * used.
	 */
	int amount;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			Player p = Bukkit.getPlayer(args[0]);
			if(p != null) {
				// This is an identity test. Looking up your own name returns the same Player as
				// the sender, so self view skips the permission check.
				if(p != sender) {
					if(sender.hasPermission("ecosim.eco")) {
						sender.sendMessage("§6Eco of §a" + p.getName() + "§6: §a" + readfile.readFile(p.getName()) + "§a $");
					} else {
						sender.sendMessage("§cYou do not have the permission to do that.");
					}
				} else {
					sender.sendMessage("§6Eco of §a" + p.getName() + "§6: §a" + readfile.readFile(p.getName()) + "§a $");
				}

			} else {
				sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
			}
		} else if(args.length == 2 && args[1].matches("-?\\d{1,9}")) {
			if(sender.hasPermission("ecosim.eco")) {
				Player p = Bukkit.getPlayer(args[0]);
				if(p != null) {
					amount = Integer.parseInt(args[1]);
					createfile.openwriteclose(p.getName(), amount);
					p.sendMessage("§6Your eco has been set to §a" + amount + "§a $ §6!");
					sender.sendMessage("§6Eco of §a" + args[0] + "§6 set to §a" + amount + "§a $ §6!");
				} else {
					sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
				}
			} else {
				sender.sendMessage("§cYou do not have the permission to do that.");
			}
		} else {
			sender.sendMessage("§cUsage: /eco [player] <amount> to set the eco of any player OR /eco [player] to show the current eco of any player!");
		}
		
		return true;
	}

}
