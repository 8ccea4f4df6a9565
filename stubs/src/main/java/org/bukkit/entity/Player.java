// Stand-in for the Minecraft server (stubs/): an online player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Declares only these few methods, where Bukkit's Player interface has many more.
 */
public interface Player extends HumanEntity, CommandSender {

    boolean performCommand(String command);

    void setHealth(double health);

    void setFoodLevel(int foodLevel);

    int getPing();

    PersistentDataContainer getPersistentDataContainer();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
