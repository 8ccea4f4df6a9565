// Stand-in for the Minecraft server (stubs/): the screen items and the goods of the bazaar's price file.
package org.bukkit;

import java.util.Locale;

public enum Material {
    ARROW, BARRIER, BLACK_STAINED_GLASS_PANE, HOPPER,
    APPLE, BIRCH_LOG, BONE, BREAD, CARROT, COAL, COBBLESTONE, COOKED_BEEF, DIAMOND, DIRT, EMERALD,
    ENDER_PEARL, FEATHER, GLASS, GOLD_INGOT, GRAVEL, GUNPOWDER, IRON_INGOT, LAPIS_LAZULI, LEATHER,
    NETHERITE_INGOT, OAK_LOG, OBSIDIAN, POTATO, PUMPKIN, QUARTZ, REDSTONE, SAND, SPRUCE_LOG, STONE,
    STRING, SUGAR_CANE, WHEAT;

    /** The material of that name in any case, null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
