/*
 * Handles /pay with balances kept in data/save.txt, read by readfile and written by createfile,
 * and amounts labelled with Configurator.currency. A player sender must give at least 1, name
 * someone else who is online, and hold the amount. The target is then credited and the sender
 * debited. A non-player sender only credits the target. Each failed check sends one message and
 * leaves the file unchanged.
 */
package de.brivemex.MCPlugin.commands;

import de.brivemex.MCPlugin.program.Configurator;
import de.brivemex.MCPlugin.program.createfile;
import de.brivemex.MCPlugin.program.readfile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {
	
	/**
	 * Static and shared by all instances; each branch assigns it before use.
	 */
	public static int amount;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 2 && args[1].matches("-?\\d{1,9}")) {
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null) {
				if(sender instanceof Player) {
					Player player = (Player)sender;
					if(Integer.parseInt(args[1]) >= 1) {
						if(target != player) {
							amount = Integer.parseInt(args[1]);
							// The balance check runs before the 100 ms sleep, and both writes
							// reread the file after it.
							if(readfile.readFile(player.getName(), "data/save.txt") >= amount) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// For example, a target at 40 and a sender at 150 paying 100 end
								// at 140 and 50.
								createfile.openwriteclose(target.getName(), readfile.readFile(target.getName(), "data/save.txt")+amount);
								createfile.openwriteclose(sender.getName(), readfile.readFile(sender.getName(), "data/save.txt")-amount);
								target.sendMessage("§6You were paid §a" + amount + " §a" + Configurator.currency + " §6by §a" + player.getName() + "§6!");
								sender.sendMessage("§6You paid §a" + target.getName() + " §a" + amount + " " + Configurator.currency + "§6!");
							} else {
								sender.sendMessage("§cYou do not have enough money!");
							} 
						} else {
							sender.sendMessage("§cYou cannot pay yourself any money!");
						}
					} else {
						sender.sendMessage("§cYou cannot pay negative amounts!");
					}
				} else {
					amount = Integer.parseInt(args[1]);
					createfile.openwriteclose(target.getName(), readfile.readFile(target.getName(), "data/save.txt")+amount);
					target.sendMessage("§6You were paid §a" + amount + " §a" + Configurator.currency + "§6!");
					sender.sendMessage("§6You paid §a" + target.getName() + " §a" + amount + " " + Configurator.currency + "§6!");
				}
			} else {
				sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
			}	
		} else {
			sender.sendMessage("§cUsage: /pay [player] <amount>");
		}
		return true;
	}

}
