/*
 * Handles /pay with balances kept in each player's PersistentDataContainer under the plugin key
 * coins. A player sender's payment passes checks in this order: amount format, target online,
 * amount at least 1, target not self, and balance covers the amount. Only after all of them does
 * it debit the sender and credit the target, and each failed check sends one message and changes
 * nothing. A non-player sender adds the amount to the target's balance with no debit, after only
 * the format check.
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

public class PayCommand implements CommandExecutor {

    /**
     * Static and shared by all instances; each branch sets it before reading it.
     */
    public static int amount;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 2 && args[1].matches("-?\\d{1,9}")){
            Player target = Bukkit.getPlayer(args[0]);
            if(target != null){
                if(sender instanceof Player){
                    Player player = (Player) sender;
                    // Zero fails this test too and gets the negative-amount message.
                    if(Integer.parseInt(args[1]) >= 1){
                        if(target != player){
                            amount = Integer.parseInt(args[1]);
                            int balance = player.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                            if(balance >= amount){
                                try {
                                    Thread.sleep(100 /*milliseconds to sleep */);
                                } catch(InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Both balances are read again after the sleep, so the writes
                                // start from the values stored at that moment. For example, a
                                // sender at 250 paying 100 to a target at 30 stores 150 and 130.
                                int senderBalance = player.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                                int targetBalance = target.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                                // The sender is debited before the target is credited.
                                player.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, senderBalance - amount);
                                target.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, targetBalance + amount);
                                target.sendMessage("§6You were paid §a" + amount + " §a" + Configurator.currency
                                        + " §6by §a" + player.getName() + "§6!");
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
                    // Only the format check applies here, and no balance is taken from anyone.
                    amount = Integer.parseInt(args[1]);
                    int targetBalance = target.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                    target.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, targetBalance + amount);
                    target.sendMessage("§6You were paid §a" + amount + " §a$" + "§6!");
                    sender.sendMessage("§6You paid §a" + target.getName() + " §a" + amount + " " + Configurator.currency + "§6!");
                }
            } else {
                sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
            }
        } else {
            sender.sendMessage("§cUsage: /pay <player> <amount>");
        }
        // Always true, so Bukkit never adds its own usage text.
        return true;
    }
}
