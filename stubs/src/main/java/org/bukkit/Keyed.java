// Stand-in for the server host: Keyed (things with a namespaced key), written from the plug-in's calls.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();

    default NamespacedKey getKeyOrNull() {
        return getKey();
    }

    default NamespacedKey getKeyOrThrow() {
        NamespacedKey key = getKey();
        if (key == null) throw new IllegalStateException(this + " has no key");
        return key;
    }
}
