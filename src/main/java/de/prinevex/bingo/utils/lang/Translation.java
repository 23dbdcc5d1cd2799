/*
 * Supplies fixed chat components for common labels and builds "Value: " lines in a given color.
 */
package de.prinevex.bingo.utils.lang;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

public interface Translation
{
    IChatBaseComponent ENABLED = IChatBaseComponent.b("Enabled").a(style -> style.a(EnumChatFormat.k).b(false));
    IChatBaseComponent DISABLED = IChatBaseComponent.b("Disabled").a(style -> style.a(EnumChatFormat.m).b(false));
    IChatMutableComponent SETTINGS = IChatBaseComponent.b("Settings");
    IChatMutableComponent INFINITE = IChatBaseComponent.b("Infinite").a(style -> style.b(false));


    static IChatBaseComponent value(Object value, EnumChatFormat color)
    {
        // A component is passed in as a child instead of being joined as text. Any other value,
        // null included, goes through string concatenation, so null yields "Value: null".
        if(value instanceof IChatBaseComponent component)
            return IChatBaseComponent.b("Value: ").a(style -> style.a(color).b(false)).b(component);

        return IChatBaseComponent.b("Value: " + value).a(style -> style.a(color).b(false));
    }
}
