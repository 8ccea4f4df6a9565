// Stand-in for the Minecraft server (stubs/): a player or the console.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
