/*
 * Builds and opens the two 54-slot bazaar views for one player. showBazaarMenu draws a frame of
 * glass, a close barrier, a sell hopper and two page arrows, and fills 28 inner slots per page
 * with materials from the buy file. showBuyMenu offers one material in stacks of 1, 5, 10, 32 and
 * 64 with close and back buttons. The titles and materials used here are what BazaarHandler and
 * AddItemLoreHandler match on, and each show call replaces the menu field with a newly built
 * inventory.
 */
package de.brivemex.MCPlugin.menu;

import de.brivemex.MCPlugin.main.Main;
import de.brivemex.MCPlugin.program.readfile;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuSystem
{
    Player p;
    Inventory menu;
    /**
     * One filler stack is reused for every frame slot of both views.
     */
    ItemStack fillerGlass;

    public MenuSystem(Player owner)
    {
        this.p = owner;
        this.fillerGlass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
        ItemMeta fillerGlass_meta = this.fillerGlass.getItemMeta();
        // A single space as the display name keeps the pane from showing its default name on
        // hover.
        fillerGlass_meta.setDisplayName(" ");
        this.fillerGlass.setItemMeta(fillerGlass_meta);
    }




    public void showBazaarMenu(int site)
    {

        this.menu = Bukkit.createInventory(p, 9 * 6, "Bazaar");


        ItemStack barrier = new ItemStack(Material.BARRIER, 1);
        ItemStack hopper =  new ItemStack(Material.HOPPER, 1);
        ItemStack arrow_next = new ItemStack(Material.ARROW, 1);
        ItemStack arrow_prev = new ItemStack(Material.ARROW, 1);


        ItemMeta barrier_meta = barrier.getItemMeta();
        barrier_meta.setDisplayName(ChatColor.RED + "Close");
        ArrayList<String> barrier_lore = new ArrayList<String>();
        barrier_lore.add(ChatColor.GRAY + "Close the bazaar");
        barrier_meta.setLore(barrier_lore);
        barrier.setItemMeta(barrier_meta);

        ItemMeta hopper_meta =hopper.getItemMeta();
        hopper_meta.setDisplayName(ChatColor.GREEN + "Sell Item");
        ArrayList<String> hopper_lore = new ArrayList<String>();
        hopper_lore.add(ChatColor.GRAY + "Click items in your inventory to sell them to this Shop!");
        hopper_meta.setLore(hopper_lore);
        hopper.setItemMeta(hopper_meta);


        ItemMeta arrow_next_meta = arrow_next.getItemMeta();
        // On page 2 the arrows read "Page 3" and "Page 1", and on page 0 they read "Page 1" and
        // "Page -1". The next arrow is always shown, so a page past the end simply has empty inner
        // slots.
        arrow_next_meta.setDisplayName(ChatColor.GREEN + "Page " + (site + 1));
        arrow_next.setItemMeta(arrow_next_meta);
        ItemMeta arrow_prev_meta = arrow_prev.getItemMeta();
        arrow_prev_meta.setDisplayName(ChatColor.GREEN + "Page " + (site - 1));
        arrow_prev.setItemMeta(arrow_prev_meta);


        // Row 0 has the barrier at slot 4, rows 1–4 leave columns 1–7 empty for products, and row
        // 5 has the previous arrow at 45, the hopper at 49 and the next arrow at 53.
        ItemStack[] menu_items = {fillerGlass, fillerGlass, fillerGlass, fillerGlass, barrier, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                                  fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                                  fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                                  fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                                  fillerGlass, null, null, null, null, null, null, null, fillerGlass,
                                  arrow_prev, fillerGlass, fillerGlass, fillerGlass, hopper, fillerGlass, fillerGlass, fillerGlass, arrow_next};


        // Only the first space-separated word of each line is used, as the material name.
        ArrayList<String> allnames = readfile.readall(Main.buy_path);

        int k = 0;

        if(site > 0)
        {
            // Each page holds 28 entries, so page 2 starts at entry 56; pages 0 and below start at
            // entry 0.
            k = site * 28;

        }


        // i steps through row starts 9, 18, 27 and 36, and j through columns 1–7, giving slots
        // 10–16, 19–25, 28–34 and 37–43.
        for(int i = 9; i<= 36; i+= 9)
        {

            for(int j = 1; j < 8; j++)
            {

                int slot = i + j;

                // Once the list runs out, the remaining slots stay null while k keeps counting.
                if(k < allnames.size())
                {
                    String name = allnames.get(k).split(" ")[0];
                    if(name != null)
                    {
                        try
                        {
                            // Material.matchMaterial returns null for a name it does not
                            // recognise; any exception from building the stack is logged and the
                            // slot stays empty.
                            menu_items[slot] = new ItemStack(Material.matchMaterial(name), 1);
                        }
                        catch (Exception e)
                        {
                            System.out.println("Material not found: " + name);
                        }
                    }
                }

                k++;
            }

        }


        // The array has exactly 54 entries, matching the 9 * 6 inventory size.
        menu.setContents(menu_items);
        p.openInventory(menu);
    }

    /**
     * The clicked stack's amount is what BazaarHandler buys, so the five stacks set the purchase
     * quantities.
     */
    public void showBuyMenu(Material m)
    {
        this.menu = Bukkit.createInventory(p, 9 * 6, "Bazaar Trading Options");

        // Items

        ItemStack barrier = new ItemStack(Material.BARRIER, 1);
        ItemStack arrow_prev = new ItemStack(Material.ARROW, 1);
        ItemStack tradingItem1 = new ItemStack(m, 1);
        ItemStack tradingItem5 = new ItemStack(m, 5);
        ItemStack tradingItem10 = new ItemStack(m, 10);
        ItemStack tradingItem32 = new ItemStack(m, 32);
        ItemStack tradingItem64 = new ItemStack(m, 64);


        ItemMeta barrier_meta = barrier.getItemMeta();
        barrier_meta.setDisplayName(ChatColor.RED + "Close");
        ArrayList<String> barrier_lore = new ArrayList<String>();
        barrier_lore.add(ChatColor.GRAY + "Close the bazaar");
        barrier_meta.setLore(barrier_lore);
        barrier.setItemMeta(barrier_meta);


        ItemMeta arrow_prev_meta = arrow_prev.getItemMeta();
        arrow_prev_meta.setDisplayName(ChatColor.GREEN + "Back");
        arrow_prev.setItemMeta(arrow_prev_meta);

        // By index, the five trading stacks fill slots 20–24 and the Back arrow lands at slot 49
        // in the middle of the bottom row, even though the source lines do not break at rows of
        // nine.
        ItemStack[] menu_items = {fillerGlass, fillerGlass, fillerGlass, fillerGlass, barrier, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, tradingItem1, tradingItem5, tradingItem10, tradingItem32, tradingItem64, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass, fillerGlass,
                fillerGlass, fillerGlass, arrow_prev, fillerGlass, fillerGlass, fillerGlass, fillerGlass};

        menu.setContents(menu_items);
        // Opening fires an InventoryOpenEvent, which lets AddItemLoreHandler add price lore to
        // these stacks.
        p.openInventory(menu);



    }



}
