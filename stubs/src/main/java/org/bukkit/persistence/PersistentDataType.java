// Stand-in for the Minecraft server (stubs/): the type of a value in a data container.
package org.bukkit.persistence;

public record PersistentDataType<Z>(Class<Z> type) {

    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
