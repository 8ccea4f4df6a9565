/*
 * Gives a fixed kit of unbreakable, heavily enchanted netherite tools, a bow and netherite armor
 * by issuing vanilla give and replaceitem commands. With no argument, the calling player runs the
 * seven commands itself, aimed at @p. With one argument, the console runs the same seven commands
 * against the named online player. Any other argument count, or a console sender with no argument,
 * only gets a usage message.
 */
package de.brivemex.ecosim.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Has no state of its own, so one instance can serve every invocation of the command.
 */
public class EnchantOPCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The no-argument form equips the sender, so it needs a sender that has an inventory and a
        // position.
        if(args.length == 0){
            if(sender instanceof Player){
                // performCommand makes this player issue each command, so the commands run with
                // the player's own permissions, and @p is resolved with the player as the command
                // source.
                Player p = (Player) sender;
                // The braces hold item NBT in vanilla command syntax. Each Name carries escaped
                // inner quotes so that the display name is parsed as a JSON text string, and the
                // trailing 1 is the stack count.
                p.performCommand("give @p netherite_sword{Unbreakable:1, display:{Name:\"\\\"OP Sword\\\"\"}, Enchantments:[{id:sharpness, lvl:10},{id:fire_aspect, lvl:2},{id:looting, lvl:10},{id:sweeping,lvl:3}], AttributeModifiers:[{AttributeName:\"generic.attack_damage\", Name:\"generic.attack_damage\", Amount:100.0, Operation:0, UUIDLeast:1, UUIDMost:1, Slot:mainhand}]} 1");
                p.performCommand("give @p bow{Unbreakable:1, display:{Name:\"\\\"OP Bow\\\"\",\"color\":\"green\"}, Enchantments: [{id:power, lvl:10},{id:flame, lvl:1},{id:punch, lvl:2},{id:infinity, lvl:1}]} 1");
                p.performCommand("give @p netherite_pickaxe{Unbreakable:1, display:{Name:\"\\\"OP Pickaxe\\\"\",\"color\":\"green\"}, CanDestroy:[\"minecraft:dirt\",\"minecraft:grass_block\",\"minecraft:gravel\",\"minecraft:sand\"], Enchantments:[{id:efficiency, lvl: 10},{id:fortune, lvl:10}]} 1");
                // replaceitem writes straight into the armor slot instead of adding to the
                // inventory, so any piece already worn there is overwritten rather than kept.
                p.performCommand("replaceitem entity @p armor.head netherite_helmet{Unbreakable:1, display:{Name:\"\\\"OP Helmet\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10}]} 1");
                p.performCommand("replaceitem entity @p armor.chest netherite_chestplate{Unbreakable:1, display:{Name:\"\\\"OP Chestplate\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10}]} 1");
                p.performCommand("replaceitem entity @p armor.legs netherite_leggings{Unbreakable:1, display:{Name:\"\\\"OP Leggings\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10}]} 1");
                p.performCommand("replaceitem entity @p armor.feet netherite_boots{Unbreakable:1, display:{Name:\"\\\"OP Boots\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10},{id:feather_falling, lvl:5}]} 1");
            } else {
                // The console cannot receive items itself, so it is pointed to the form that names
                // a player.
                sender.sendMessage("§cUse §6/enop [player]§c instead!");
            }
        } else if(args.length == 1){
            // Bukkit.getPlayer looks the name up among online players and returns null when none
            // matches, which the else branch below reports.
            Player target = Bukkit.getPlayer(args[0]);
            if(target != null){
                // Dispatching through the console sender runs each command with console
                // permissions, whatever the caller's own rights. target.getName() puts the
                // player's resolved name into the command instead of the raw typed argument.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give " + target.getName() +" netherite_sword{Unbreakable:1, display:{Name:\"\\\"OP Sword\\\"\"}, Enchantments:[{id:sharpness, lvl:10},{id:fire_aspect, lvl:2},{id:looting, lvl:10},{id:sweeping,lvl:3}], AttributeModifiers:[{AttributeName:\"generic.attack_damage\", Name:\"generic.attack_damage\", Amount:100.0, Operation:0, UUIDLeast:1, UUIDMost:1, Slot:mainhand}]} 1");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give " + target.getName() + " bow{Unbreakable:1, display:{Name:\"\\\"OP Bow\\\"\",\"color\":\"green\"}, Enchantments: [{id:power, lvl:10},{id:flame, lvl:1},{id:punch, lvl:2},{id:infinity, lvl:1}]} 1");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give " + target.getName() + " netherite_pickaxe{Unbreakable:1, display:{Name:\"\\\"OP Pickaxe\\\"\",\"color\":\"green\"}, CanDestroy:[\"minecraft:dirt\",\"minecraft:grass_block\",\"minecraft:gravel\",\"minecraft:sand\"], Enchantments:[{id:efficiency, lvl: 10},{id:fortune, lvl:10}]} 1");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "replaceitem entity " + target.getName() + " armor.head netherite_helmet{Unbreakable:1, display:{Name:\"\\\"OP Helmet\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10}]} 1");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "replaceitem entity " + target.getName() + " armor.chest netherite_chestplate{Unbreakable:1, display:{Name:\"\\\"OP Chestplate\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10}]} 1");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "replaceitem entity " + target.getName() + " armor.legs netherite_leggings{Unbreakable:1, display:{Name:\"\\\"OP Leggings\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10}]} 1");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "replaceitem entity " + target.getName() + " armor.feet netherite_boots{Unbreakable:1, display:{Name:\"\\\"OP Boots\\\"\",\"color\":\"green\"}, Enchantments:[{id:protection, lvl:10},{id:feather_falling, lvl:5}]} 1");
            } else {
                sender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
            }
        } else {
            // Reached with two or more arguments, which this command does not accept.
            sender.sendMessage("§cUse §6/enop [player]§c instead!");
        }
        // Returning true on every path keeps Bukkit from also printing the command's registered
        // usage text.
        return true;
    }
}
