/*
 * Writes a gold price as the only lore line of items whenever a screen titled "Bazaar" or "Bazaar
 * Trading Options" opens. The opener's slots 0 to 35 get the sell price and the opened screen's
 * slots 0 to 53 get the buy price, each the unit price from the price file times the stack size.
 * The constructor registers the listener itself, so creating one instance hooks it in.
 */
package de.brivemex.ecosim.events;

import de.brivemex.ecosim.program.Configurator;
import de.brivemex.ecosim.program.CustomConfig;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class AddItemLoreHandler implements Listener {
    Plugin plugin;
    CustomConfig customConfig;
    public AddItemLoreHandler(Plugin plugin, CustomConfig customConfig) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.customConfig = customConfig;
    }

    @EventHandler
    public void onInvOpen(InventoryOpenEvent e) {
        Player player = (Player) e.getPlayer();
        if (e.getView().getTitle().equalsIgnoreCase("Bazaar") || e.getView().getTitle().equalsIgnoreCase("Bazaar Trading Options")) {


            // Slots 0 to 35 are the hotbar and main storage of a player inventory, so armour and
            // off-hand items are left alone.
            for (int i = 0; i <= 35; i++) {
                ItemStack item = player.getInventory().getItem(i);
                if (item != null) {
                    String searchedItem = item.getType().name();
                    if (customConfig.getConfig().contains("sell." + searchedItem)) {
                        ItemMeta meta = item.getItemMeta();
                        ArrayList<String> lore = new ArrayList<>();
                        // Example: two diamonds at a sell price of 100 show "200 Coins" in gold; a
                        // material without a "sell." entry was already skipped above.
                        int price = item.getAmount() * customConfig.getConfig().getInt("sell." + searchedItem);
                        lore.add("" + ChatColor.GOLD + price + " " + Configurator.currency);
                        // setLore replaces whatever lore the item had with this single line.
                        meta.setLore(lore);
                        // getItemMeta hands back a copy, so the edited meta must be set back or
                        // the lore never reaches the item.
                        item.setItemMeta(meta);
                    }
                }
            }
            // These are the stacks shown in the screen itself; BazaarHandler cancels every click
            // there, so the lore only marks what a purchase of that stack costs.
            for (int i = 0; i <= 53; i++) {
                ItemStack item = e.getInventory().getItem(i);
                if (item != null) {
                    String searchedItem = item.getType().name();
                    if (customConfig.getConfig().contains("buy." + searchedItem)) {
                        ItemMeta meta = item.getItemMeta();
                        ArrayList<String> lore = new ArrayList<>();
                        int price = item.getAmount() * customConfig.getConfig().getInt("buy." + searchedItem);
                        lore.add("" + ChatColor.GOLD + price + " " + Configurator.currency);
                        meta.setLore(lore);
                        item.setItemMeta(meta);
                    }
                }
            }
        }
    }
}
