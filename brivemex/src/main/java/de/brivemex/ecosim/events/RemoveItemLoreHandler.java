/*
 * Registers itself in its constructor and, when either bazaar screen closes, clears all lore from
 * those items in the closer's slots 0 to 35 whose material has a buy or a sell entry in the price
 * file.
 */
package de.brivemex.ecosim.events;

import de.brivemex.ecosim.program.CustomConfig;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Takes off the price lore that AddItemLoreHandler wrote on the player's items when a bazaar screen
 * closes, so that they stack again.
 */
public class RemoveItemLoreHandler implements Listener {
    Plugin plugin;
    CustomConfig customConfig;
    public RemoveItemLoreHandler(Plugin plugin, CustomConfig customConfig) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.customConfig = customConfig;
    }

    @EventHandler
    public void onInvClose(InventoryCloseEvent e) {
        Player player = (Player) e.getPlayer();
        if (e.getView().getTitle().equalsIgnoreCase("Bazaar") || e.getView().getTitle().equalsIgnoreCase("Bazaar Trading Options")) {
            // The same slot range that AddItemLoreHandler writes sell prices to; stacks bought in
            // the trading screen also land in these slots.
            for (int i = 0; i <= 35; i++) {
                ItemStack item = player.getInventory().getItem(i);
                if (item != null) {
                    String searchedItem = item.getType().name();
                    // The buy key is checked too because bought stacks are copies of the screen's
                    // items and carry the buy-price lore; setLore(null) drops any other lore on
                    // such items as well.
                    if (customConfig.getConfig().contains("sell." + searchedItem) || customConfig.getConfig().contains("buy." + searchedItem)) {
                        ItemMeta meta = item.getItemMeta();
                        meta.setLore(null);
                        item.setItemMeta(meta);
                    }
                }
            }
        }
    }
}
