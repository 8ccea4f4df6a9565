/*
 * Handles /pay. A player moves a positive amount from their saved balance to another online
 * player's, while a non-player sender only adds the amount to the target, named as Magic. Checks
 * run in this order: argument format, target online, sender kind, amount at least 1, target not
 * self, and enough balance. Each failed check sends one message and writes nothing. Both balances
 * are read and written by player name through readfile and createfile.
 */
package de.brivemex.MCPlugin.commands;

import de.brivemex.MCPlugin.program.createfile;
import de.brivemex.MCPlugin.program.readfile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {

	/**
	 * Static, so every instance shares it; each branch assigns it before reading it.
	 */
	public static int amount;
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 2 && args[1].matches("-?\\d{1,9}")) {
			Player p = Bukkit.getPlayer(args[0]);
			if(p != null) {
				
				if(sender instanceof Player) {
					Player pp = (Player) sender;
					
					// Zero fails this test too and gets the negative-amount message.
					if(Integer.parseInt(args[1]) >= 1) {
						
						if(p != pp) {
							amount = Integer.parseInt(args[1]);
							
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if(readfile.readFile(sender.getName()) < amount) {
								sender.sendMessage("§cYou do not have enough money!");
								return false;
							}
							// The target is credited before the sender is debited, each from a
							// fresh read. For example, Steve at 300 paying Alex at 0 an amount of
							// 100 leaves Alex at 100 and Steve at 200.
							createfile.openwriteclose(p.getName(), readfile.readFile(p.getName()) + amount);
							createfile.openwriteclose(sender.getName(), readfile.readFile(sender.getName()) - amount);
							p.sendMessage("§6You were paid §a" + amount + " §a$ §6by §a" + pp.getName() + "§6!");
							sender.sendMessage("§6You paid §a" + p.getName() + " §a" + amount + "$ §6!");
						} else {
							sender.sendMessage("§cYou cannot pay yourself any money!");
						}
						
					}else {
						sender.sendMessage("§cYou cannot pay negative amounts!");
					}
					
				} else {
					// Non-player senders credit the target without debiting anyone
					amount = Integer.parseInt(args[1]);
					createfile.openwriteclose(p.getName(), readfile.readFile(p.getName()) + amount);
					p.sendMessage("§6You were paid §a" + amount + " §a$ §6by §a" + "Magic" + "§6!");
					sender.sendMessage("§6You paid §a" + p.getName() + " §a" + amount + " §a$ §6!");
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
