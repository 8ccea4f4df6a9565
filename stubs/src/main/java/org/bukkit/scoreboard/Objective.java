// Stand-in for the Minecraft server (stubs/): a scoreboard objective (the type alone).
package org.bukkit.scoreboard;

public interface Objective {
}
