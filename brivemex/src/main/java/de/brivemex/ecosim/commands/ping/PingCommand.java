/*
 * Declares an abstract command executor whose onCommand body is left to any concrete subclass.
 */
package de.brivemex.ecosim.commands.ping;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class PingCommand implements CommandExecutor {



     abstract public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) ;
}
