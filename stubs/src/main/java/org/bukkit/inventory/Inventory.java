// Stand-in for the Minecraft server (stubs/): the slots of a screen.
package org.bukkit.inventory;

public class Inventory {

    final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    /**
     * Slots past a shorter array keep their items here, whereas Bukkit empties them.
     */
    public void setContents(ItemStack[] items) {
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    public int getSize() {
        return contents.length;
    }

    public String getTitle() {
        return title;
    }
}
