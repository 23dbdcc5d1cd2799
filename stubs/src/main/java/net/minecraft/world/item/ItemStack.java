// Stand-in for the server host: the server-side item stack, written from the plug-in's calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftMetaItem;

/**
 * Material, count and the set components. Meta that has no component here (flags, rarity,
 * persistent data ...) rides along in bukkitMeta, so a copy through this class keeps it.
 */
public final class ItemStack
{
    private final Material type;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    private final CraftMetaItem bukkitMeta;

    public ItemStack(Material type, int count, CraftMetaItem bukkitMeta)
    {
        this.type = type;
        this.count = count;
        this.bukkitMeta = bukkitMeta;
    }

    public Material getType()
    {
        return type;
    }

    public int getCount()
    {
        return count;
    }

    public CraftMetaItem getBukkitMeta()
    {
        return bukkitMeta;
    }

    /** The component's value, or the type's default when it is not set. */
    @SuppressWarnings("unchecked")
    public <T> T a(DataComponentType<T> type)
    {
        return components.containsKey(type) ? (T) components.get(type) : type.defaultValue();
    }

    public boolean has(DataComponentType<?> type)
    {
        return components.containsKey(type);
    }

    public <T> void set(DataComponentType<T> type, T value)
    {
        if(value == null)
            components.remove(type);
        else
            components.put(type, value);
    }

    /** Applies every component of the map. */
    public void b(DataComponentMap map)
    {
        map.entries().forEach(this::put);
    }

    /** Applies every component of the patch. */
    public void b(DataComponentPatch patch)
    {
        patch.entries().forEach(this::put);
    }

    private void put(DataComponentType<?> type, Object value)
    {
        if(value == null)
            components.remove(type);
        else
            components.put(type, value);
    }
}
