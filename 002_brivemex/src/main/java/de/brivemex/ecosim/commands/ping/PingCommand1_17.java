package de.brivemex.ecosim.commands.ping;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand1_17 implements CommandExecutor {

    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {

        if (strings.length == 0) {
            if (commandSender instanceof Player) {
                Player p = (Player) commandSender;
                int ping = p.getPing();
                if (ping <= 40) {
                    commandSender.sendMessage("\ufffd6Ping: \ufffda" + ping + "\ufffd6 ms");
                } else if (ping > 40 && ping <= 100) {
                    commandSender.sendMessage("\ufffd6Ping: \ufffde" + ping + "\ufffd6 ms");
                } else {
                    commandSender.sendMessage("\ufffd6Ping: \ufffdc" + ping + "\ufffd6 ms");
                }
            } else {
                commandSender.sendMessage("This command can only be used by players!");
            }
        } else if (strings.length == 1) {
            Player target = Bukkit.getPlayer(strings[0]);
            if (target instanceof Player) {
                if (target != null) {
                    int ping = target.getPing();
                    if (ping <= 40) {
                        commandSender.sendMessage("\ufffd6Ping: \ufffda" + ping + "\ufffd6 ms");
                    } else if (ping > 40 && ping <= 100) {
                        commandSender.sendMessage("\ufffd6Ping: \ufffde" + ping + "\ufffd6 ms");
                    } else {
                        commandSender.sendMessage("\ufffd6Ping: \ufffdc" + ping + "\ufffd6 ms");
                    }
                } else {
                    commandSender.sendMessage("\ufffdcPlayer \ufffd6" + strings[0] + "\ufffdc cannot be found!");
                }
            } else {
                commandSender.sendMessage("\ufffdcPlayer \ufffd6" + strings[0] + "\ufffdc cannot be found!");
            }
        } else {
            commandSender.sendMessage("\ufffdcUse \ufffd6/ping [player]\ufffdc or \ufffd6/ping\ufffdc instead!");
        }
        return true;
    }
}
