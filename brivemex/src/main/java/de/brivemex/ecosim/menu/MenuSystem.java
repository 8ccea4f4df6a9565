/*
 * Builds and opens chest menus for one player: a paged bazaar list of materials named by the keys
 * under "buy" in the custom config, and a trading screen for one chosen material. Both menus are
 * 54-slot inventories written as a flat row-major array of nine-slot rows, then passed whole to
 * setContents before opening. The player, the glass filler and the config are fixed at
 * construction. The menu field is replaced on every call, so it holds the inventory opened last.
 */
package de.brivemex.ecosim.menu;

import de.brivemex.ecosim.program.CustomConfig;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuSystem {
    Player p;
    Inventory menu;
    /**
     * A single glass pane instance that fills every border slot of both menus.
     */
    ItemStack fillerGlass;
    CustomConfig customConfig;
    public MenuSystem(Player p, CustomConfig customConfig) {
        this.p = p;
        fillerGlass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
        ItemMeta fillerGlass_meta = fillerGlass.getItemMeta();
        // A display name of one space keeps border panes from showing a visible label on hover.
        fillerGlass_meta.setDisplayName(" ");
        fillerGlass.setItemMeta(fillerGlass_meta);
        this.customConfig = customConfig;
    }
    /**
     * site is a zero-based page number. Page n lists entries n*28 through n*28+27 of the config
     * keys.
     */
    public void showBazaarMenu(int site) {
        //New Inventory
        menu = Bukkit.createInventory(p, 54, "Bazaar");

        //New ItemStacks
        ItemStack barrier = new ItemStack(Material.BARRIER, 1);
        ItemStack hopper = new ItemStack(Material.HOPPER, 1);
        ItemStack arrow_next = new ItemStack(Material.ARROW, 1);
        ItemStack arrow_prev = new ItemStack(Material.ARROW, 1);

        //ItemMetas
        ItemMeta barrier_meta = barrier.getItemMeta();
        barrier_meta.setDisplayName(ChatColor.RED + "Close");
        ArrayList<String> barrier_lore = new ArrayList<>();
        barrier_lore.add(ChatColor.GRAY + "Close the bazaar");
        barrier_meta.setLore(barrier_lore);
        barrier.setItemMeta(barrier_meta);

        ItemMeta hopper_meta = hopper.getItemMeta();
        hopper_meta.setDisplayName(ChatColor.GREEN + "Sell Item");
        ArrayList<String> hopper_lore = new ArrayList<>();
        hopper_lore.add(ChatColor.GRAY + "Click items in your inventory to sell them to this Shop!");
        hopper_meta.setLore(hopper_lore);
        hopper.setItemMeta(hopper_meta);

        ItemMeta arrow_next_meta = arrow_next.getItemMeta();
        // The arrows only carry page numbers in their names. For example, site 2 labels the next
        // arrow "Page 3" and the previous arrow "Page 1".
        arrow_next_meta.setDisplayName(ChatColor.GREEN + "Page " + (site + 1));
        arrow_next.setItemMeta(arrow_next_meta);

        ItemMeta arrow_prev_meta = arrow_prev.getItemMeta();
        arrow_prev_meta.setDisplayName(ChatColor.GREEN + "Page " + (site - 1));
        arrow_prev.setItemMeta(arrow_prev_meta);

        // Close sits at slot 4, previous page at 45, the sell hopper at 49 and next page at 53.
        // The null cells are slots 10-16, 19-25, 28-34 and 37-43, 28 in all, which the loop below
        // fills.
        ItemStack[] menu_items = {fillerGlass, fillerGlass, fillerGlass, fillerGlass, barrier, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                arrow_prev, fillerGlass, fillerGlass, fillerGlass, hopper, fillerGlass, fillerGlass, fillerGlass, arrow_next};
        // getKeys(true) includes keys at every depth, so nested paths under "buy" also become
        // entries, and key order decides which page an item lands on.
        Object[] allnames = customConfig.getConfig().getConfigurationSection("buy").getKeys(true).toArray();
        // Index of the first entry on this page; each page shows 28 items
        int k = 0;
        // For example, site 2 starts at key 56.
        if(site > 0) {
            k = (site * 28);
        }
        // i walks the row starts 9, 18, 27 and 36, and j covers columns 1 to 7, so slot = i + j
        // never touches the border columns 0 and 8.
        for(int i = 9; i <= 36; i=i+9) {
            for(int j = 1; j < 8; j++) {
                int slot = i + j;
                // Once the keys run out, the remaining slots stay null and appear empty.
                if(k < allnames.length) {
                    String name = allnames[k].toString();
                    if (name != null) {
                        try {
                            // Any exception while building the stack is caught and logged with the
                            // name, leaving that slot empty.
                            menu_items[slot] = new ItemStack(Material.matchMaterial(name), 1);
                        } catch (Exception e) {
                            System.out.println("Material not found: " + name);
                        }
                    }
                }
                // k advances per slot, not per item placed, so a name that fails still uses up its
                // slot and later items keep their positions.
                k++;
            }
        }
        menu.setContents(menu_items);
        p.openInventory(menu);
    }
    /**
     * Shows m in stacks of 1, 5, 10, 32 and 64 in slots 20-24, with close at slot 4 and a Back
     * arrow at 49. Every other slot is filler.
     */
    public void showBuyMenu(Material m) {
        //New Inventory
        menu = Bukkit.createInventory(p, 54, "Bazaar Trading Options");

        ItemStack barrier = new ItemStack(Material.BARRIER, 1);
        ItemStack arrow_prev = new ItemStack(Material.ARROW, 1);

        ItemStack tradingItem1 = new ItemStack(m, 1);
        ItemStack tradingItem5 = new ItemStack(m, 5);
        ItemStack tradingItem10 = new ItemStack(m, 10);
        ItemStack tradingItem32 = new ItemStack(m, 32);
        ItemStack tradingItem64 = new ItemStack(m, 64);
        ItemMeta barrier_meta = barrier.getItemMeta();
        barrier_meta.setDisplayName(ChatColor.RED + "Close");
        ArrayList<String> barrier_lore = new ArrayList<>();
        barrier_lore.add(ChatColor.GRAY + "Close the bazaar");
        barrier_meta.setLore(barrier_lore);
        barrier.setItemMeta(barrier_meta);


        ItemMeta arrow_prev_meta = arrow_prev.getItemMeta();
        arrow_prev_meta.setDisplayName(ChatColor.GREEN + "Back");
        arrow_prev.setItemMeta(arrow_prev_meta);

        ItemStack[] menu_items = {fillerGlass, fillerGlass, fillerGlass, fillerGlass, barrier, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, tradingItem1,tradingItem5,tradingItem10,tradingItem32,tradingItem64, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, arrow_prev, fillerGlass, fillerGlass, fillerGlass, fillerGlass};
        menu.setContents(menu_items);
        p.openInventory(menu);
    }
}
