/*
 * Stores typed values on one ItemStack's persistent data container, under keys in the namespace of
 * Main.plugin. Writers read the item meta, change its container and write the meta back with
 * setItemMeta, then return this so calls can be chained. The type used for a write is taken from
 * the value's class by finding its index in classes. The type used for a read is found by probing
 * the container with types in their listed order. Z is unchecked, so a read casts whatever stored
 * type is found first.
 */
package de.prinevex.bingo.utils.eisutils.config;

import de.prinevex.bingo.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public record ItemConfiguration<Z>(ItemStack item)
{

	/**
	 * Index-aligned with types, so a class and its data type share a position; for example an
	 * Integer 5 matches index 5 and is stored as INTEGER.
	 */
	private static final Class<?>[] classes = new Class<?>[]
			{
					String.class, Short.class, Long.class, Boolean.class, Double.class, Integer.class, Byte.class,
					byte[].class, Float.class, int[].class, long[].class, PersistentDataContainer.class,
					PersistentDataContainer[].class
			};

	/**
	 * This order is also the probe order when reading a stored key; the first type the container
	 * reports for it wins. A boolean is stored as a byte, so BOOLEAN comes before BYTE and a stored
	 * byte reads back as a boolean.
	 */
	private static final PersistentDataType[] types = new PersistentDataType[]
			{
					PersistentDataType.STRING, PersistentDataType.SHORT, PersistentDataType.LONG, PersistentDataType.BOOLEAN,
					PersistentDataType.DOUBLE, PersistentDataType.INTEGER, PersistentDataType.BYTE,
					PersistentDataType.BYTE_ARRAY, PersistentDataType.FLOAT, PersistentDataType.INTEGER_ARRAY,
					PersistentDataType.LONG_ARRAY, PersistentDataType.TAG_CONTAINER, PersistentDataType.TAG_CONTAINER_ARRAY
			};

	/**
	 * The value's exact runtime class picks the data type, so a String value is written as STRING.
	 */
	public ItemConfiguration<Z> setData(String key, Z value)
	{
		ItemMeta meta = item.getItemMeta();
		PersistentDataContainer container = meta.getPersistentDataContainer();

		container.set(new NamespacedKey(Main.plugin, key), getType(value), value);
		// The container change reaches the item only once the edited meta is set back on it.
		item.setItemMeta(meta);

		return this;
	}

    /**
     * Returns null when the item has no meta or the key is absent; otherwise the stored type is
     * probed first, so the cast follows what was actually stored.
     */
    public Z getData(String key)
	{
		ItemMeta meta = item.getItemMeta();
        if (meta == null)
			return null;
		PersistentDataContainer container = meta.getPersistentDataContainer();

        // Only a key in this plugin's namespace is read.
        if (container.has(new NamespacedKey(Main.plugin, key)))
            return (Z) container.get(new NamespacedKey(Main.plugin, key), getType(new NamespacedKey(Main.plugin, key), container));

		return null;
	}

	/**
	 * Returns only the key parts whose namespace equals the plugin name, compared ignoring case;
	 * the namespace prefix is dropped.
	 */
	public List<String> getKeys()
	{
		ItemMeta meta = item.getItemMeta();
		PersistentDataContainer container = meta.getPersistentDataContainer();

		List<String> list = new ArrayList<>();

		for (NamespacedKey key : container.getKeys())
		{
            if (key.getNamespace().equalsIgnoreCase(Main.plugin.getName()))
				list.add(key.getKey());
		}

		return list;
	}

	/**
	 * Same lookup as getData, but yields defaultData where getData would yield null.
	 */
	public Z getOrDefault(String key, Z defaultData)
	{
		ItemMeta meta = item.getItemMeta();
        if (meta == null)
            return defaultData;
		PersistentDataContainer container = meta.getPersistentDataContainer();

        if (container.has(new NamespacedKey(Main.plugin, key)))
            return (Z) container.get(new NamespacedKey(Main.plugin, key), getType(new NamespacedKey(Main.plugin, key), container));

        return defaultData;
	}

	public ItemConfiguration<Z> removeData(String key)
	{
		ItemMeta meta = item.getItemMeta();
        if (meta == null) return this;
		PersistentDataContainer container = meta.getPersistentDataContainer();

        container.remove(new NamespacedKey(Main.plugin, key));
		item.setItemMeta(meta);

		return this;
	}

    /**
     * Removes keys from every namespace, whereas removeAllData removes only this plugin's keys.
     */
    public ItemConfiguration<Z> clearData()
    {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return this;
        PersistentDataContainer container = meta.getPersistentDataContainer();

        container.getKeys().forEach(container::remove);
        item.setItemMeta(meta);

        return this;
    }

    /**
     * Matches the key part alone, ignoring case and namespace, so this can be true for another
     * plugin's key that getData would not read.
     */
    public boolean hasData(String key)
    {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;
        PersistentDataContainer container = meta.getPersistentDataContainer();

        for (NamespacedKey storedKey : container.getKeys())
        {
            if (storedKey.getKey().equalsIgnoreCase(key))
                return true;
        }
        return false;
    }

	/**
	 * Each removeData call fetches and writes back the meta again, once per key.
	 */
	public void removeAllData()
	{
        for (String key : getKeys())
            removeData(key);
	}

	/**
	 * Copies each key from another namespace into this plugin's namespace under the same key part,
	 * keeping the probed type, then deletes the old key.
	 */
	public void updatePlugin()
	{
		ItemMeta meta = item.getItemMeta();
		PersistentDataContainer container = meta.getPersistentDataContainer();

		for (NamespacedKey oldKey : container.getKeys())
		{
            if (!oldKey.getNamespace().equalsIgnoreCase(Main.plugin.getName()))
            {
                NamespacedKey newKey = new NamespacedKey(Main.plugin, oldKey.getKey());
				container.set(newKey, getType(oldKey, container), container.get(oldKey, getType(oldKey, container)));
				container.remove(oldKey);
				item.setItemMeta(meta);
			}
		}
	}

	/**
	 * Returns the first entry of types that the container holds for this key, or null if none
	 * matches.
	 */
	private PersistentDataType getType(NamespacedKey namespacedKey, PersistentDataContainer container)
	{
		for (PersistentDataType type : types)
		{
			if (container.has(namespacedKey, type))
				return type;
		}
		return null;
	}

	/**
	 * Compares classes for equality only, so a subclass of a listed class finds no type.
	 */
	private PersistentDataType getType(Z value)
	{
		for (Class<?> c : classes)
		{
			if (c.equals(value.getClass()))
				return types[Arrays.asList(classes).indexOf(c)];
		}
		return null;
	}
}
