/*
 * Handles a command that only players may run. With no arguments, the sender runs give and
 * replaceitem commands that hand out an enchanted, unbreakable sword, bow and pickaxe and fill all
 * four armor slots with enchanted diamond armor. With one argument, it restores the named online
 * player's health and food and messages both players. Any other argument count gets a usage hint
 * naming /heal, and non-player senders get a refusal.
 */
package de.brivemex.MCPlugin.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EnchantOPCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length == 0) {
				// performCommand runs each string as if the player had typed it, so it goes
				// through the server's normal command handling with the player's own permissions.
				// The @p selector resolves to the player nearest to where the command runs.
				p.performCommand("give @p diamond_sword 1 0 {Unbreakable:1, "
						+ "  ench: [{id:16, lvl:10},{id:20, lvl:2},{id:21, lvl:10}], display:{Name:\"OP Sword\",\"color\":\"green\"}, "
						+ " AttributeModifiers: [{ AttributeName:generic.attackDamage,  Amount:100,  Name:Extradamage,  Operation:0, "
						+ " UUIDLeast:1,  UUIDMost:1,  Slot:mainhand}]}");
				p.performCommand("give @p bow 1 0 {Unbreakable:1, ench: [{id:48, lvl:10},{id:51, lvl:1},{id:49, lvl:2},{id:50, lvl:1}], display:{Name:\"OP Bow\",\"color\":\"green\"}}");
				p.performCommand("give @p diamond_pickaxe 1 0 {Unbreakable:1, ench:[{id:32, lvl: 10},{id:35, lvl:10}], display:{Name:\"OP Pickaxe\",\"color\":\"green\"}}\r\n" + 
						"");
				
				// replaceitem overwrites the item already in each armor slot, so anything the
				// player was wearing there is replaced, not moved into the inventory.
				p.performCommand("replaceitem entity @p slot.armor.head diamond_helmet 1 0 {Unbreakable:1, ench: [{id:0, lvl:10}], display:{Name:\"OP Helmet\",\"color\":\"green\"}}\r\n" + 
						"");
				p.performCommand("replaceitem entity @p slot.armor.chest diamond_chestplate 1 0 {Unbreakable:1, ench: [{id:0, lvl:10}], display:{Name:\"OP Chestplate\",\"color\":\"green\"}}\r\n" + 
						"");
				p.performCommand("replaceitem entity @p slot.armor.legs diamond_leggings 1 0 {Unbreakable:1, ench: [{id:0, lvl:10}], display:{Name:\"OP Leggings\",\"color\":\"green\"}}\r\n" + 
						"");
				p.performCommand("replaceitem entity @p slot.armor.feet diamond_boots 1 0 {Unbreakable:1, ench: [{id:0, lvl:10},{id:2, lvl:10}], display:{Name:\"OP Boots\",\"color\":\"green\"}}\r\n" + 
						"");
			} else if(args.length == 1){
				// Bukkit.getPlayer looks up an online player by name and returns null when none
				// matches, which leads to the not-found message below.
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					// Twenty is the default maximum for both health and the food bar, so these two
					// calls fill both for a player with default attributes.
					t.setHealth(20);
					t.setFoodLevel(20);
					t.sendMessage("§eHealed!");
					p.sendMessage("§eYou healed §6" + t.getName());
				} else {
					p.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
				}
			} else {
				p.sendMessage("§cUse §6/heal [player]§c instead!");
			}

		} else {
			sender.sendMessage("This command is only usable by players!");
		}
		// Returns false on every path, which Bukkit treats as a failed command and answers by also
		// sending the usage text registered for it.
		return false;
	}

}
