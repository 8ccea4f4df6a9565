// Stand-in for the Minecraft server (stubs/): a player's 36 slots, 0 to 8 the hotbar.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /**
     * Adds a copy of the stack: first onto similar stacks, then into empty slots, 64 a slot. Gives
     * what did not fit, under the key 0.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        int left = item.getAmount();
        for (int i = 0; i < contents.length && left > 0; i++) {
            if (item.isSimilar(contents[i])) {
                int moved = Math.min(left, 64 - contents[i].getAmount());
                contents[i].setAmount(contents[i].getAmount() + moved);
                left -= moved;
            }
        }
        for (int i = 0; i < contents.length && left > 0; i++) {
            if (contents[i] == null) {
                contents[i] = item.clone();
                contents[i].setAmount(Math.min(left, 64));
                left -= contents[i].getAmount();
            }
        }
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        if (left > 0) {
            leftover.put(0, item.clone());
            leftover.get(0).setAmount(left);
        }
        return leftover;
    }
}
