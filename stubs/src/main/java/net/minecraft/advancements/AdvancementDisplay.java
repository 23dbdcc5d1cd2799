// Stand-in for the server host: an advancement's display info, written from the plug-in's calls.
package net.minecraft.advancements;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Field h (show toast) and field i (announce to chat) are plain mutable fields; the plug-in writes
 * them by reflection and the stand-in reads them when an advancement is completed.
 */
public class AdvancementDisplay
{
    private final ItemStack icon;
    private final IChatBaseComponent title;
    private final IChatBaseComponent description;
    private final AdvancementFrameType frame;
    /** show toast */
    private boolean h;
    /** announce to chat */
    private boolean i;

    public AdvancementDisplay(ItemStack icon, IChatBaseComponent title, IChatBaseComponent description, AdvancementFrameType frame,
            boolean showToast, boolean announceToChat, boolean hidden)
    {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.frame = frame;
        this.h = showToast;
        this.i = announceToChat;
    }

    /** title */
    public IChatBaseComponent a()
    {
        return title;
    }

    /** description */
    public IChatBaseComponent b()
    {
        return description;
    }

    /** icon */
    public ItemStack c()
    {
        return icon;
    }

    /** frame type */
    public AdvancementFrameType e()
    {
        return frame;
    }

    /** show toast */
    public boolean h()
    {
        return h;
    }

    /** announce to chat */
    public boolean i()
    {
        return i;
    }
}
