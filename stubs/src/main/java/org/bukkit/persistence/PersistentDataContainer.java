// Stand-in for the server host: Bukkit's persistent data container, written from the plug-in's calls.
package org.bukkit.persistence;

import java.util.Set;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer
{
    <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value);

    /** True when the key holds a value stored with exactly this type. */
    <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type);

    boolean has(NamespacedKey key);

    /** The value, or null when the key is missing or was stored with another type. */
    <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type);

    /** A new set of the keys. */
    Set<NamespacedKey> getKeys();

    void remove(NamespacedKey key);

    boolean isEmpty();
}
