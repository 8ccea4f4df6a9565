// Stand-in for the Minecraft server (stubs/): a player clicks a slot of an open screen. Raw
// slots count the screen's slots first, then the player's slots 9 to 35, then 0 to 8.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final int slot;
    private final ItemStack currentItem;

    public InventoryClickEvent(InventoryView view, int rawSlot, int slot, ItemStack currentItem) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.slot = slot;
        this.currentItem = currentItem;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot within the inventory that was clicked, the screen's or the player's. */
    public int getSlot() {
        return slot;
    }

    /** Clicks move no items on this server, so there is nothing to cancel. */
    public void setCancelled(boolean cancelled) {
    }
}
