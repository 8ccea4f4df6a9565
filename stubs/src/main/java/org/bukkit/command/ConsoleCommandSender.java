// Stand-in for the Minecraft server (stubs/): the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
