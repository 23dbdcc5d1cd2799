// Stand-in for the server host: an item data component key, written from the plug-in's calls.
package net.minecraft.core.component;

import java.util.function.Supplier;

/**
 * Key of one item component; the value an item has when the component is not set is the default.
 */
public final class DataComponentType<T>
{
    private final String name;
    private final Supplier<T> defaultValue;

    DataComponentType(String name, Supplier<T> defaultValue)
    {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T defaultValue()
    {
        return defaultValue.get();
    }

    @Override
    public String toString()
    {
        return "minecraft:" + name;
    }
}
