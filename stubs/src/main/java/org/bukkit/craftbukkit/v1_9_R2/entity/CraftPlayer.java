// Stand-in for the Minecraft server (stubs/): a player on a server of version v1_9_R2.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import standin.StandInPlayer;

public class CraftPlayer extends StandInPlayer {

    public CraftPlayer(String name) {
        super(name);
    }
}
