/*
 * Opens the bazaar menu for a player who runs the command, building a new MenuSystem from the
 * shared CustomConfig on each call. Console senders get nothing, not even a message, and arguments
 * are ignored.
 */
package de.brivemex.ecosim.commands;

import de.brivemex.ecosim.menu.MenuSystem;
import de.brivemex.ecosim.program.CustomConfig;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TraderCommand implements CommandExecutor {

    /**
     * Received once at construction and passed to every menu this command opens.
     */
    CustomConfig customConfig;

    public TraderCommand(CustomConfig customConfig) {
        this.customConfig = customConfig;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            // A fresh MenuSystem per call means this class keeps no menu state between
            // invocations.
            MenuSystem ms = new MenuSystem(player,customConfig);
            ms.showBazaarMenu(0);
        }
        return true;
    }
}
