// Stand-in for the Minecraft server (stubs/): a loaded plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();

    String getName();
}
