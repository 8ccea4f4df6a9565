/*
 * When an inventory view titled "Bazaar" or "Bazaar Trading Options" opens, rewrites the lore of
 * priced items so each shows its stack price. The player's own slots are priced from the sell file
 * and the opened menu's slots from the buy file. The price is the stack amount times the per-unit
 * value that readfile.readFile returns, and a value of 0 leaves the item untouched. Because
 * MenuSystem opens these views with openInventory, this runs every time a bazaar page or buy view
 * is shown.
 */
package de.brivemex.MCPlugin.events;

import de.brivemex.MCPlugin.main.Main;
import de.brivemex.MCPlugin.program.Configurator;
import de.brivemex.MCPlugin.program.readfile;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AddItemLoreHandler implements Listener
{

    @EventHandler
    public void onInvOpen(InventoryOpenEvent e)
    {

        Player player = (Player) e.getPlayer();


        if(e.getView().getTitle().equalsIgnoreCase("Bazaar") || e.getView().getTitle().equalsIgnoreCase("Bazaar Trading Options"))
        {

            // Slots 0–35 of a player inventory are the hotbar (0–8) and main storage (9–35), so
            // armour and off-hand slots are never priced.
            for(int i = 0; i <= 35; i++)
            {
                ItemStack item = player.getInventory().getItem(i);
                if (item != null)
                {
                    String searcheditem = item.getType().name();
                    if (readfile.readFile(searcheditem, Main.sell_path) != 0)
                    {
                        ItemMeta itemmeta = item.getItemMeta();

                        ArrayList<String> lore = new ArrayList<String>();
                        // The unit value is looked up a second time here. For example, 16 items at
                        // a unit value of 5 give the lore line "80" followed by the currency name,
                        // in gold.
                        int price = item.getAmount() * readfile.readFile(item.getType().name(), Main.sell_path);
                        lore.add("" + ChatColor.GOLD + price + " " + Configurator.currency);


                        // The new list holds only the price line, so any lore the item already had
                        // is replaced rather than extended.
                        itemmeta.setLore(lore);
                        // getItemMeta hands back a copy, so the edited meta must be written back
                        // for the lore to appear.
                        item.setItemMeta(itemmeta);
                    }

                }


            }

            // 0–53 covers all 54 slots of the six-row menus built by MenuSystem for both titles.
            for(int i = 0; i <= 53; i++)
            {
                ItemStack item = e.getInventory().getItem(i);
                if (item != null)
                {
                    String searcheditem = item.getType().name();
                    if (readfile.readFile(searcheditem, Main.buy_path) != 0)
                    {
                        ItemMeta itemmeta = item.getItemMeta();

                        ArrayList<String> lore = new ArrayList<String>();
                        int price = item.getAmount() * readfile.readFile(item.getType().name(), Main.buy_path);
                        lore.add("" + ChatColor.GOLD + price + " " + Configurator.currency);


                        itemmeta.setLore(lore);
                        item.setItemMeta(itemmeta);
                    }

                }


            }


        }



    }
}
