// Stand-in for the server host: Registry (keyed lookups and iteration over the server's structures and enchantments), written from the plug-in's calls.
package org.bukkit;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.generator.structure.Structure;

public interface Registry<T extends Keyed> {
    Registry<Structure> STRUCTURE = ofConstants(Structure.class);
    Registry<Enchantment> ENCHANTMENT = ofConstants(Enchantment.class);

    /** The entry with this key, or null. */
    T get(NamespacedKey key);

    Stream<T> stream();

    /**
     * A registry of the public static fields of type {@code type} declared by {@code type}, in declaration order.
     * It is filled on first use, so the constants' class is not initialised while Registry is.
     */
    private static <T extends Keyed> Registry<T> ofConstants(Class<T> type) {
        return new Registry<>() {
            private Map<NamespacedKey, T> entries;

            private synchronized Map<NamespacedKey, T> entries() {
                if (entries == null) {
                    Map<NamespacedKey, T> map = new LinkedHashMap<>();
                    for (Field field : type.getDeclaredFields()) {
                        if (field.getType() != type || !Modifier.isStatic(field.getModifiers())
                                || !Modifier.isPublic(field.getModifiers())) continue;
                        try {
                            T value = type.cast(field.get(null));
                            map.put(value.getKey(), value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    entries = map;
                }
                return entries;
            }

            @Override
            public T get(NamespacedKey key) {
                return entries().get(key);
            }

            @Override
            public Stream<T> stream() {
                return new ArrayList<>(entries().values()).stream();
            }
        };
    }
}
