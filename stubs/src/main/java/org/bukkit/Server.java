// Stand-in for the Minecraft server (stubs/): the running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
