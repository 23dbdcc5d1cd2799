// Stand-in for the server host: a change to an item's components, written from the plug-in's calls.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> entries)
{
    /** A new builder. */
    public static DataComponentBuilder<DataComponentPatch> a()
    {
        return new DataComponentBuilder<>(DataComponentPatch::new);
    }
}
