/*
 * Handles /ping by reading a player's latency with Player.getPing and sending it back, coloured by
 * range. With no arguments it reports the sender's own ping, which needs the sender to be a
 * player. With one argument it looks up an online player by name, and any other argument count
 * gets a usage message.
 */
package de.brivemex.ecosim.commands.ping;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand1_17 implements CommandExecutor {

    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (args.length == 0) {
            if (commandSender instanceof Player) {
                Player p = (Player) commandSender;
                int ping = p.getPing();
                // Colour bands are up to 40 ms green (§a), 41 to 100 ms yellow (§e), and above 100
                // red (§c); for example, 75 fails the first test and passes the second, so it
                // shows yellow.
                if (ping <= 40) {
                    commandSender.sendMessage("§6Ping: §a" + ping + "§6 ms");
                } else if (ping > 40 && ping <= 100) {
                    commandSender.sendMessage("§6Ping: §e" + ping + "§6 ms");
                } else {
                    commandSender.sendMessage("§6Ping: §c" + ping + "§6 ms");
                }
            } else {
                commandSender.sendMessage("This command can only be used by players!");
            }
        } else if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            // instanceof is false for null, so a name with no matching online player reaches the
            // not-found message below.
            if (target instanceof Player) {
                if (target != null) {
                    int ping = target.getPing();
                    if (ping <= 40) {
                        commandSender.sendMessage("§6Ping: §a" + ping + "§6 ms");
                    } else if (ping > 40 && ping <= 100) {
                        commandSender.sendMessage("§6Ping: §e" + ping + "§6 ms");
                    } else {
                        commandSender.sendMessage("§6Ping: §c" + ping + "§6 ms");
                    }
                } else {
                    commandSender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
                }
            } else {
                commandSender.sendMessage("§cPlayer §6" + args[0] + "§c cannot be found!");
            }
        } else {
            commandSender.sendMessage("§cUse §6/ping [player]§c or §6/ping§c instead!");
        }
        // Returning true tells Bukkit the command was handled, so it does not print the plugin.yml
        // usage text, even after the usage message here.
        return true;
    }
}
