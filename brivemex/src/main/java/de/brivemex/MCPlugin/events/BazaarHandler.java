/*
 * Turns clicks in the two bazaar views into navigation, selling and buying. Every click in either
 * view is cancelled first, so items are never moved by hand, and the clicked item's material picks
 * the action. In "Bazaar", raw slots 0–53 are the menu and higher raw slots are the player's own
 * inventory, where a click sells the whole stack. In "Bazaar Trading Options", a click on one of
 * the offered stacks buys that amount. Balances are read from the coins file by player name and
 * written back through createfile.openwriteclose.
 */
package de.brivemex.MCPlugin.events;

import de.brivemex.MCPlugin.main.Main;
import de.brivemex.MCPlugin.menu.MenuSystem;
import de.brivemex.MCPlugin.program.Configurator;
import de.brivemex.MCPlugin.program.createfile;
import de.brivemex.MCPlugin.program.readfile;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BazaarHandler implements Listener
{

    @EventHandler
    public void onMenuClick(InventoryClickEvent e)
    {

        Player player = (Player) e.getWhoClicked();

        // A fresh MenuSystem is built on every click, even outside the bazaar, but it only opens a
        // view when one of its show methods is called.
        MenuSystem ms = new MenuSystem(player);

        if(e.getView().getTitle().equalsIgnoreCase("Bazaar"))
        {
            // Cancelling before any branch means the click is blocked even on the early returns
            // below.
            e.setCancelled(true);

            if(e.getCurrentItem() == null)
            {
                return;
            }
            else if(e.getRawSlot() <= 53 && e.getCurrentItem().getType().equals(Material.BARRIER))
            {
                player.closeInventory();
            }
            else if(e.getRawSlot() <= 53 && (e.getCurrentItem().getType().equals(Material.BLACK_STAINED_GLASS_PANE) || e.getCurrentItem().getType().equals(Material.HOPPER)))
            {
                return;
            }
            else if(e.getRawSlot() <= 53 && e.getCurrentItem().getType().equals(Material.ARROW))
            {

                ItemMeta meta = e.getCurrentItem().getItemMeta();

                // The page number is the second word of the arrow's name, which MenuSystem sets to
                // a colour code plus "Page n". On page 0 the previous arrow reads "Page -1", so
                // showBazaarMenu(-1) runs and, since only positive pages get an offset, shows the
                // first entries again.
                String site_string = meta.getDisplayName().split(" ")[1];


                int site = Integer.parseInt(site_string);


                ms.showBazaarMenu(site);
            }

            else if(e.getRawSlot() > 53)
            {
                int amount = e.getCurrentItem().getAmount();
                String item = e.getCurrentItem().getType().name();
                if(readfile.readFile(item, Main.sell_path) != 0)
                {
                    // For example, 10 items with a sell value of 3 earn 30, which is added to the
                    // balance after the stack is removed.
                    int price = amount * readfile.readFile(item, Main.sell_path);
                    player.getInventory().setItem(e.getSlot(), null);

                    createfile.openwriteclose(player.getName(), readfile.readFile(player.getName(), Main.coins_path) + price);
                    // Turns a material name such as OAK_LOG into "Oak log" for the message.
                    item = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase().replaceAll("_", " ");
                    player.sendMessage("§aYou sold " + ChatColor.WHITE + item + ChatColor.DARK_GRAY + " x" + amount + "§a for " + ChatColor.GOLD + price + " " + Configurator.currency + "§a!");
                }
                else
                {
                    player.sendMessage("§cYou cannot sell this item!");
                }
            }

            else
            {
                // What is left is a menu slot holding a listed material, which opens the buy view
                // for that material.
                ms.showBuyMenu(e.getCurrentItem().getType());
            }




        }

        else if(e.getView().getTitle().equalsIgnoreCase("Bazaar Trading Options"))
        {
            e.setCancelled(true);

            if(e.getCurrentItem() == null)
            {
                return;
            }
            else if(e.getCurrentItem().getType().equals(Material.BARRIER))
            {
                player.closeInventory();
            }
            else if(e.getCurrentItem().getType().equals(Material.BLACK_STAINED_GLASS_PANE) || e.getCurrentItem().getType().equals(Material.HOPPER))
            {
                return;
            }
            else if(e.getCurrentItem().getType().equals(Material.ARROW))
            {
                ms.showBazaarMenu(0);

            }

            else if(e.getRawSlot() > 53)
            {
                // Any other item in the player's own inventory is ignored in this view.
                return;
            }

            else
            {
                String item = e.getCurrentItem().getType().name();
                int amount= e.getCurrentItem().getAmount();
                int unitPrice = readfile.readFile(item, Main.buy_path);
                if(unitPrice == 0)
                {
                    player.sendMessage("§cYou cannot buy this item!");
                    return;
                }
                int price = amount * unitPrice;
                // Affordability is checked against the full stack price before anything is added.
                if(readfile.readFile(player.getName(), Main.coins_path) >= price)
                {
                    // Gives the clicked stack with its amount of 1, 5, 10, 32 or 64; only what fits
                    // into the inventory is bought.
                    for(ItemStack left : player.getInventory().addItem(e.getCurrentItem()).values())
                    {
                        // addItem returns the items that did not fit. For example, if 64 are
                        // clicked and 20 are left over, amount becomes 44 and only 44 times the
                        // unit price is charged below.
                        amount -= left.getAmount();
                    }
                    price = amount * unitPrice;
                    createfile.openwriteclose(player.getName(), readfile.readFile(player.getName(), Main.coins_path) - price);
                    item = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase().replaceAll("_", " ");
                    player.sendMessage("§aYou bought " + ChatColor.WHITE + item + ChatColor.DARK_GRAY + " x" + amount + "§a for " + ChatColor.GOLD + price + " " + Configurator.currency + "§a!");
                }
                else
                {
                    player.sendMessage("§cYou cannot afford that!");
                }
            }

        }

    }
}
