// Stand-in for the Minecraft server (stubs/): a scoreboard (the type alone).
package org.bukkit.scoreboard;

public interface Scoreboard {
}
