// Stand-in for the Minecraft server (stubs/): a class whose event handlers a plugin registers.
package org.bukkit.event;

public interface Listener {
}
