// Stand-in for the Minecraft server (stubs/): the colour codes that the plugins use.
package org.bukkit;

public enum ChatColor {
    DARK_GRAY('8'), GOLD('6'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
