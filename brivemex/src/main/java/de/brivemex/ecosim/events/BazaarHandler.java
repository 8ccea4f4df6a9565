/*
 * Turns clicks in the two bazaar screens into trades on a coin balance kept in the player's
 * persistent data under the plugin's "coins" key. In "Bazaar", raw slots 0 to 53 are the screen
 * and higher ones the player's inventory: a barrier closes, an arrow turns the page, a good opens
 * its trading options, and a stack of the player's own is sold at the sell price. In "Bazaar
 * Trading Options" a clicked stack is bought at the buy price if the balance covers it, and an
 * arrow goes back to page 0.
 */
package de.brivemex.ecosim.events;

import de.brivemex.ecosim.main.Main;
import de.brivemex.ecosim.menu.MenuSystem;
import de.brivemex.ecosim.program.Configurator;
import de.brivemex.ecosim.program.CustomConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class BazaarHandler implements Listener {

    Plugin plugin;
    CustomConfig customConfig;

    public BazaarHandler(Plugin plugin, CustomConfig customConfig) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.customConfig = customConfig;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {

        Player player = (Player) e.getWhoClicked();
        MenuSystem ms = new MenuSystem(player, customConfig);


        if(e.getView().getTitle().equalsIgnoreCase("Bazaar")) {
            // Cancelling before any check keeps items from moving on every click in this screen,
            // including the ones that return early.
            e.setCancelled(true);

            // Empty slots give null, which getType below could not be called on.
            if(e.getCurrentItem() == null) { return; }

            // The slot bound matters: a barrier or arrow in the player's own inventory is not a
            // button and falls through to the selling branch.
            if(e.getRawSlot() <= 53 && e.getCurrentItem().getType().equals(Material.BARRIER)) {
                player.closeInventory();
            } else if(e.getRawSlot() > 53 || !e.getCurrentItem().getType().equals(Material.BLACK_STAINED_GLASS_PANE) && !e.getCurrentItem().getType().equals(Material.HOPPER)) {
                if(e.getRawSlot() <= 53 && e.getCurrentItem().getType().equals(Material.ARROW)) {

                    // the arrow's display name carries the target page number as its second word
                    ItemMeta meta = e.getCurrentItem().getItemMeta();
                    String site_string = meta.getDisplayName().split(" ")[1];

                    // Example: the arrow named "§aPage 1" splits into "§aPage" and "1", so page 1
                    // is shown.
                    int site = Integer.parseInt(site_string);

                    ms.showBazaarMenu(site);

                } else {

                    if(e.getRawSlot() > 53) {


                        int amount = e.getCurrentItem().getAmount();
                        String item = e.getCurrentItem().getType().name();

                        if(customConfig.getConfig().contains("sell." + item)) {

                            // Example: three diamonds at a sell price of 100 give 300, as the
                            // test's sale shows.
                            int price = amount * customConfig.getConfig().getInt("sell." + item);

                            // getSlot, not the raw slot, indexes the player inventory; below a
                            // 54-slot screen raw slot 81 is hotbar slot 0, and the whole stack is
                            // removed.
                            player.getInventory().setItem(e.getSlot(), null);

                            // Unboxing needs the "coins" entry to exist already for this player;
                            // the balance is read and written back as two separate steps.
                            int balance = player.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);
                            player.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, (balance + price));

                            // Turns the enum name into readable text, e.g. IRON_INGOT becomes
                            // "Iron ingot".
                            item = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase().replaceAll("_"," ");
                            player.sendMessage("§aYou sold " + ChatColor.WHITE + item + ChatColor.DARK_GRAY + " x" + amount + "§a for " + ChatColor.GOLD + price + " " + Configurator.currency + "§a!");
                        } else {
                            player.sendMessage("§cYou cannot sell this item!");
                        }
                    } else {
                        ms.showBuyMenu(e.getCurrentItem().getType());
                    }

                }
            }

        } else if(e.getView().getTitle().equalsIgnoreCase("Bazaar Trading Options")) {
            e.setCancelled(true);

            if(e.getCurrentItem() == null) { return; }

            // Unlike the main screen, neither this check nor the arrow check has a slot bound, so
            // a barrier or arrow in the player's own inventory also acts as a button.
            if(e.getCurrentItem().getType().equals(Material.BARRIER)) {
                player.closeInventory();
            } else if(!e.getCurrentItem().getType().equals(Material.BLACK_STAINED_GLASS_PANE) && !e.getCurrentItem().getType().equals(Material.HOPPER)) {

                if(e.getCurrentItem().getType().equals(Material.ARROW)) {
                    ms.showBazaarMenu(0);
                } else if(e.getRawSlot() < e.getView().getTopInventory().getSize()) {

                    String item = e.getCurrentItem().getType().name();
                    int amount = e.getCurrentItem().getAmount();
                    int unitPrice = customConfig.getConfig().getInt("buy." + item);
                    // Example from the test: five iron ingots at a unit price of 20 cost 100.
                    int price = amount * unitPrice;

                    int balance = player.getPersistentDataContainer().get(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER);

                    // Affordability is judged on the full stack, before it is known how much of it
                    // fits.
                    if(balance >= price) {
                        // only what fits into the inventory is bought
                        for(ItemStack left : player.getInventory().addItem(e.getCurrentItem()).values()) {
                            // addItem hands back the stacks it could not place; taking their sizes
                            // off leaves the count actually added, e.g. 10 requested with room for
                            // 4 leaves 4.
                            amount -= left.getAmount();
                        }
                        // Recomputed so only the placed items are charged; with a full inventory
                        // the amount and the charge both become 0.
                        price = amount * unitPrice;

                        player.getPersistentDataContainer().set(new NamespacedKey(Main.getPlugin(), "coins"), PersistentDataType.INTEGER, balance - price);
                        item = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase().replaceAll("_"," ");
                        player.sendMessage("§aYou bought " + ChatColor.WHITE + item + ChatColor.DARK_GRAY + " x" + amount + "§a for " + ChatColor.GOLD + price + " " + Configurator.currency + "§a!");
                    } else {
                        player.sendMessage("§cYou cannot afford that!");
                    }


                }

            }

        }


    }
}
