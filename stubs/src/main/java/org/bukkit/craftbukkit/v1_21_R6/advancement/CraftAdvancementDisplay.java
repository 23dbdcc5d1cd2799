// Stand-in for the server host: the Bukkit view of an advancement display, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.advancement;

import net.minecraft.advancements.AdvancementDisplay;

import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public final class CraftAdvancementDisplay implements org.bukkit.advancement.AdvancementDisplay
{
    private final AdvancementDisplay handle;

    public CraftAdvancementDisplay(AdvancementDisplay handle)
    {
        this.handle = handle;
    }

    public AdvancementDisplay getHandle()
    {
        return handle;
    }

    @Override
    public String getTitle()
    {
        return handle.a().getString();
    }

    @Override
    public String getDescription()
    {
        return handle.b().getString();
    }

    @Override
    public ItemStack getIcon()
    {
        return CraftItemStack.asBukkitCopy(handle.c());
    }
}
