package de.prinevex.bingo.utils.eisutils.inventory;

import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.builder.SkullBuilder;

import net.minecraft.network.chat.IChatBaseComponent;

/**
 * Utility class providing methods to create arrow-shaped {@link ItemBuilder}s.
 * These arrow buttons are typically used for navigation within inventory menus.
 */
public class Arrow
{
    /**
     * Creates an {@link ItemBuilder} for a left-pointing arrow button.
     *
     * @param name The display name of the arrow button as an {@link IChatBaseComponent}.
     * @return An {@link ItemBuilder} representing a left-pointing arrow.
     */
    public static ItemBuilder left(IChatBaseComponent name)
    {
        // skullFromName supplies the profile for the skull, and the display name is set on top of
        // it.
        return SkullBuilder.skullFromName("MHF_ArrowLeft").setName(name);
    }

    /**
     * Creates an {@link ItemBuilder} for a right-pointing arrow button.
     *
     * @param name The display name of the arrow button as an {@link IChatBaseComponent}.
     * @return An {@link ItemBuilder} representing a right-pointing arrow.
     */
    public static ItemBuilder right(IChatBaseComponent name)
    {
        // Same as left, using the other profile name.
        return SkullBuilder.skullFromName("MHF_ArrowRight").setName(name);
    }
}
