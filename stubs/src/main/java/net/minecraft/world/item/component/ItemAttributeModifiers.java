// Stand-in for the server host: an item's attribute modifier component, written from the plug-in's calls.
package net.minecraft.world.item.component;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/**
 * Holds the modifiers as attribute to modifier pairs (the Bukkit types, carried through unchanged).
 */
public final class ItemAttributeModifiers
{
    /** No modifiers. */
    public static final ItemAttributeModifiers a = new ItemAttributeModifiers(ImmutableMultimap.of());

    private final Multimap<?, ?> modifiers;

    public ItemAttributeModifiers(Multimap<?, ?> modifiers)
    {
        this.modifiers = ImmutableMultimap.copyOf(modifiers);
    }

    public Multimap<?, ?> modifiers()
    {
        return modifiers;
    }
}
