/*
 * Handles /eco using the balances that readfile finds at Main.coins_path, writing them through
 * createfile and labelling every amount with Configurator.currency. No arguments shows a player
 * sender's own balance, and one name shows that online player's balance. A name with a whole
 * number overwrites that balance and tells both players. Viewing someone else's balance or setting
 * any balance needs ecosim.eco, and other argument shapes print the usage.
 */
package de.brivemex.MCPlugin.commands;

import de.brivemex.MCPlugin.main.Main;
import de.brivemex.MCPlugin.program.Configurator;
import de.brivemex.MCPlugin.program.createfile;
import de.brivemex.MCPlugin.program.readfile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EcoSetCommand implements CommandExecutor {
	
	int amount;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null) {
				// This is an identity test, so naming yourself shows your balance without
				// ecosim.eco.
				if(target != sender) {
					if(sender.hasPermission("ecosim.eco")) {
						sender.sendMessage("§6Eco of §a" + target.getName() + "§6: §a" + readfile.readFile(target.getName(), Main.coins_path) + "§a " + Configurator.currency);
					} else {
						sender.sendMessage("§cYou do not have the permission to do that.");
					}
				} else {
					sender.sendMessage("§6Eco of §a" + target.getName() + "§6: §a" + readfile.readFile(target.getName(), Main.coins_path) + "§a " + Configurator.currency);
				}
			} else {
				sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
			}
		} else if(args.length == 2 && args[1].matches("-?\\d{1,9}")) {
			if(sender.hasPermission("ecosim.eco")) {
				Player target = Bukkit.getPlayer(args[0]);
				if(target != null) {
					amount = Integer.parseInt(args[1]);
					createfile.openwriteclose(target.getName(), amount);
					target.sendMessage("§6Your eco has been set to §a" + amount + "§a " + Configurator.currency + "§6!");
					sender.sendMessage("§6Eco of §a" + args[0] + "§6 set to §a" + amount + "§a " + Configurator.currency + "§6!");
				} else {
					sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
				}
			} else {
				sender.sendMessage("§cYou do not have the permission to do that.");
			}
		} else if(args.length == 0) {
			// A non-player sender with no arguments gets no reply at all.
			if(sender instanceof Player) {
				Player player = (Player)sender;
				sender.sendMessage("§6Eco of §a" + player.getName() + "§6: §a" + readfile.readFile(player.getName(), Main.coins_path) + "§a " + Configurator.currency);
			}
		} else {
			sender.sendMessage("§cUsage: /eco [player] <amount> to set the eco of any player OR /eco [player] to show the current eco of any player!");
		}
		// Returning true keeps Bukkit from printing the command's own usage text.
		return true;
	}

}
