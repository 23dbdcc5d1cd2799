// Stand-in for the server host: NamespacedKey ("namespace:key"), written from the plug-in's calls.
package org.bukkit;

import java.util.Locale;
import java.util.Objects;
import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    public static final String MINECRAFT = "minecraft";

    private final String namespace;
    private final String key;

    public NamespacedKey(String namespace, String key) {
        this.namespace = Objects.requireNonNull(namespace, "namespace");
        this.key = Objects.requireNonNull(key, "key");
    }

    /** The namespace is the plug-in's name in lower case. */
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey(MINECRAFT, key);
    }

    /** "ns:key" or "key" (minecraft namespace); null for an empty part or more than one colon. */
    public static NamespacedKey fromString(String string) {
        if (string == null || string.isEmpty()) return null;
        String[] parts = string.split(":", -1);
        if (parts.length == 1) return minecraft(parts[0]);
        if (parts.length != 2 || parts[1].isEmpty()) return null;
        return new NamespacedKey(parts[0].isEmpty() ? MINECRAFT : parts[0], parts[1]);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey other && namespace.equals(other.namespace) && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
