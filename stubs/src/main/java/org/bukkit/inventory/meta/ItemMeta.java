// Stand-in for the Minecraft server (stubs/): the name and lore of an item stack.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    /** The lines under the item's name; null takes them off. */
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.setDisplayName(displayName);
        copy.setLore(lore);
        return copy;
    }
}
