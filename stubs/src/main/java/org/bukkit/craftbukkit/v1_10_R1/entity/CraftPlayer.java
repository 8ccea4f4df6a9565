// Stand-in for the Minecraft server (stubs/): a player on a server of version v1_10_R1.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import standin.StandInPlayer;

public class CraftPlayer extends StandInPlayer {

    public CraftPlayer(String name) {
        super(name);
    }
}
