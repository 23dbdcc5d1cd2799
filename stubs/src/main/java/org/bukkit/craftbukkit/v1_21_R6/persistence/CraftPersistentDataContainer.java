// Stand-in for the server host: the persistent data container behind item meta, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.persistence;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public final class CraftPersistentDataContainer implements PersistentDataContainer
{
    private static final List<PersistentDataType<?, ?>> TYPES = List.of(PersistentDataType.STRING, PersistentDataType.SHORT,
            PersistentDataType.LONG, PersistentDataType.BYTE, PersistentDataType.DOUBLE, PersistentDataType.INTEGER,
            PersistentDataType.BOOLEAN, PersistentDataType.BYTE_ARRAY, PersistentDataType.FLOAT, PersistentDataType.INTEGER_ARRAY,
            PersistentDataType.LONG_ARRAY, PersistentDataType.TAG_CONTAINER);

    private record Entry(PersistentDataType<?, ?> type, Object value)
    {
    }

    private final Map<NamespacedKey, Entry> entries = new LinkedHashMap<>();

    @Override
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value)
    {
        Objects.requireNonNull(key, "key");
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(value, "value");
        // Values are kept as the given Java objects and only nested containers are copied, so an
        // array passed in stays shared with the caller; the server instead converts each value to
        // a tag on set and back to a new object on get.
        entries.put(key, new Entry(type, value instanceof CraftPersistentDataContainer c ? c.copy() : value));
    }

    @Override
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type)
    {
        // A value is there for every type stored as the same kind of tag: a boolean is a byte.
        Entry entry = entries.get(key);
        return entry != null && ((PersistentDataType.Simple<?, ?>) entry.type()).primitive().equals(((PersistentDataType.Simple<?, ?>) type).primitive());
    }

    @Override
    public boolean has(NamespacedKey key)
    {
        return entries.containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type)
    {
        if (!has(key, type))
            return null;
        Object value = entries.get(key).value();
        // A boolean read as a byte is 1 or 0.
        if (value instanceof Boolean bool && type != PersistentDataType.BOOLEAN)
            value = (byte) (bool ? 1 : 0);
        return (C) value;
    }

    @Override
    public Set<NamespacedKey> getKeys()
    {
        return new LinkedHashSet<>(entries.keySet());
    }

    @Override
    public void remove(NamespacedKey key)
    {
        entries.remove(key);
    }

    @Override
    public boolean isEmpty()
    {
        return entries.isEmpty();
    }

    public CraftPersistentDataContainer copy()
    {
        CraftPersistentDataContainer copy = new CraftPersistentDataContainer();
        entries.forEach((key, entry) -> copy.entries.put(key,
                new Entry(entry.type(), entry.value() instanceof CraftPersistentDataContainer c ? c.copy() : entry.value())));
        return copy;
    }

    /** Key to [type name, value]; nested containers become maps again. */
    public Map<String, Object> serialize()
    {
        Map<String, Object> map = new LinkedHashMap<>();
        entries.forEach((key, entry) -> map.put(key.toString(), List.of(entry.type().toString(),
                entry.value() instanceof CraftPersistentDataContainer c ? c.serialize() : entry.value())));
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CraftPersistentDataContainer deserialize(Map<String, Object> map)
    {
        CraftPersistentDataContainer container = new CraftPersistentDataContainer();
        map.forEach((key, raw) ->
        {
            List<Object> pair = (List<Object>) raw;
            PersistentDataType type = TYPES.stream().filter(t -> t.toString().equals(pair.get(0))).findFirst().orElseThrow();
            Object value = type == PersistentDataType.TAG_CONTAINER ? deserialize((Map<String, Object>) pair.get(1)) : pair.get(1);
            container.entries.put(NamespacedKey.fromString(key), new Entry(type, value));
        });
        return container;
    }

    @Override
    public boolean equals(Object o)
    {
        if(!(o instanceof CraftPersistentDataContainer other) || !entries.keySet().equals(other.entries.keySet()))
            return false;
        for(Map.Entry<NamespacedKey, Entry> e : entries.entrySet())
        {
            Entry theirs = other.entries.get(e.getKey());
            if(e.getValue().type() != theirs.type() || !Objects.deepEquals(e.getValue().value(), theirs.value()))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return entries.keySet().hashCode();
    }
}
