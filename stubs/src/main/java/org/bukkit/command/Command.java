// Stand-in for the Minecraft server (stubs/): a command that the server knows.
package org.bukkit.command;

public class Command {
}
