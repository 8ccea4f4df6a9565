/*
 * Handles /eco with each balance held as an integer in the player's PersistentDataContainer, under
 * the key coins in the plugin's namespace. No arguments shows a player sender's own balance, and
 * one name shows that online player's balance. A name with a whole number replaces that balance
 * and messages both players. Viewing another player's balance or setting any balance needs
 * ecosim.eco, and anything else prints the usage; every path returns true.
 */
package de.brivemex.ecosim.commands;

import de.brivemex.ecosim.main.Main;
import de.brivemex.ecosim.program.Configurator;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

public class EcoSetCommand implements CommandExecutor {

    /**
     * Assigned just before use in the set branch; no other path reads it.
     */
    int amount;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            if(target != null) {
                // This is an identity test: looking up your own name returns your Player object,
                // so viewing your own balance needs no permission.
                if (target == sender){
                    // The key is rebuilt on each access. NamespacedKey compares by namespace and
                    // key, so every such instance finds the same entry.
                    int balance = target.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                    sender.sendMessage("§6Eco of §a" + target.getName() + "§6: §a" + balance + "§a " + Configurator.currency);
                } else {
                    if(sender.hasPermission("ecosim.eco")){
                        int balance = target.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                        sender.sendMessage("§6Eco of §a" + target.getName() + "§6: §a" + balance + "§a " + Configurator.currency);
                    } else {
                        sender.sendMessage("§cYou do not have the permission to do that.");
                    }
                }
            } else {
                sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
            }
            return true;
        } else if(args.length == 2 && args[1].matches("-?\\d{1,9}")) {
            if(sender.hasPermission("ecosim.eco")){
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    amount = Integer.parseInt(args[1]);
                    // Overwrites the stored value without reading the old balance.
                    target.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, amount);
                    target.sendMessage("§6Your eco has been set to §a" + amount + "§a " + Configurator.currency + "§6!");
                    sender.sendMessage("§6Eco of §a" + args[0] + "§6 set to §a" + amount + "§a " + Configurator.currency + "§6!");
                } else {
                    sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
                }
            } else {
                sender.sendMessage("§cYou do not have the permission to do that.");
            }
            return true;
        } else if(args.length == 0) {
            // The console with no arguments falls through to return true with no message.
            if(sender instanceof Player) {
                Player player = (Player) sender;
                int balance = player.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                sender.sendMessage("§6Eco of §a" + player.getName() + "§6: §a" + balance + "§a " + Configurator.currency);
            }
            return true;
        } else {
            sender.sendMessage("§cUsage: /eco [player] <amount> to set the eco of any player OR /eco [player] to show the current eco of any player!");
        }
        return true;
    }
}
