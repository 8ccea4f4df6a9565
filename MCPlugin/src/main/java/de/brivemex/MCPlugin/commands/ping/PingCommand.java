/*
 * Abstract command executor that leaves onCommand to subclasses.
 */
package de.brivemex.MCPlugin.commands.ping;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class PingCommand implements CommandExecutor {

	@Override
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
