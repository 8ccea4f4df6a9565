// Stand-in for the Minecraft server (stubs/): what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
