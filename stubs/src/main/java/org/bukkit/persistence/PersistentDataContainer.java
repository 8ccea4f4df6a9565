// Stand-in for the Minecraft server (stubs/): values that plugins keep on a player, in memory
// for the run of the server.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<String, Object> values = new HashMap<>();

    public <Z> boolean has(NamespacedKey key, PersistentDataType<Z> type) {
        return type.type().isInstance(values.get(key.toString()));
    }

    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        return type.type().cast(values.get(key.toString()));
    }

    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key.toString(), value);
    }
}
