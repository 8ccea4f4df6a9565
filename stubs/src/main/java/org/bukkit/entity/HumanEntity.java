// Stand-in for the Minecraft server (stubs/): a human in the world.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends InventoryHolder {
}
