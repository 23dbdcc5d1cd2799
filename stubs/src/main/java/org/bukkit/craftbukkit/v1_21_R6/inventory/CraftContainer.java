// Stand-in for the server host: maps Bukkit inventories to menu types, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import net.minecraft.world.inventory.Containers;

import org.bukkit.inventory.Inventory;

public final class CraftContainer
{
    private CraftContainer()
    {
    }

    /** The menu type a client opens for this inventory. */
    public static Containers<?> getNotchInventoryType(Inventory inventory)
    {
        return new Containers<>(switch (inventory.getType())
        {
            case CHEST -> "generic_9x" + Math.max(1, inventory.getSize() / 9);
            case DROPPER -> "generic_3x3";
            case HOPPER -> "hopper";
            case FURNACE -> "furnace";
            case WORKBENCH -> "crafting";
            case SMITHING -> "smithing";
            default -> "generic_9x3";
        });
    }
}
