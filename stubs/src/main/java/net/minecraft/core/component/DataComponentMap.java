// Stand-in for the server host: a set of item components, written from the plug-in's calls.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> entries)
{
    /** A new builder. */
    public static DataComponentBuilder<DataComponentMap> a()
    {
        return new DataComponentBuilder<>(DataComponentMap::new);
    }
}
