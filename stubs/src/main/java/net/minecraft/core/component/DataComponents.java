// Stand-in for the server host: the item data component keys, written from the plug-in's calls.
package net.minecraft.core.component;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemLore;

public final class DataComponents
{
    /** custom name */
    public static final DataComponentType<IChatBaseComponent> h = new DataComponentType<>("custom_name", () -> null);
    /** lore; an item without lore reads the empty lore */
    public static final DataComponentType<ItemLore> j = new DataComponentType<>("lore", () -> ItemLore.a);
    /** attribute modifiers */
    public static final DataComponentType<ItemAttributeModifiers> o = new DataComponentType<>("attribute_modifiers", () -> ItemAttributeModifiers.a);
    /** enchantment glint override */
    public static final DataComponentType<Boolean> t = new DataComponentType<>("enchantment_glint_override", () -> null);

    private DataComponents()
    {
    }
}
