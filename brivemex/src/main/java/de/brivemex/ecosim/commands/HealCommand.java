/*
 * Sets health and food level to 20, but only for senders holding ecosim.heal. With no argument it
 * heals the sender, and with one argument it heals a named online player. Every outcome is
 * reported by chat message, and the method always returns true.
 */
package de.brivemex.ecosim.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission("ecosim.heal")) {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    // 20 equals the default maximum health of ten hearts and a full food bar.
                    // Saturation is left unchanged.
                    player.setHealth(20);
                    player.setFoodLevel(20);
                    player.sendMessage("§2Healed!");
                } else {
                    // A console has no health to restore, so only the named-player form works for
                    // it.
                    sender.sendMessage("This command can only be used by players!");
                }
            } else if (args.length == 1) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    target.setHealth(20);
                    target.setFoodLevel(20);
                    target.sendMessage("§2Healed!");
                    // The target and the sender are told separately, so healing oneself by name
                    // sends two messages to the same player.
                    sender.sendMessage("§2You healed §6" + target.getName());
                } else {
                    sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
                }
            } else {
                sender.sendMessage("§cUse §6/heal [player]§c instead!");
            }
        } else {
            sender.sendMessage("§cYou are not allowed to do this!");
        }
        return true;
    }
}
