// Stand-in for the server host: a player's own inventory, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import java.util.HashMap;

import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventoryCustom implements PlayerInventory
{
    private final HumanEntity owner;
    private int held = 0;

    public CraftInventoryPlayer(HumanEntity owner)
    {
        super(null, InventoryType.PLAYER, 41, "Inventory");
        this.owner = owner;
    }

    /** The owner sees each change at once. */
    private void changed()
    {
        if (owner instanceof CraftPlayer player)
            player.refresh();
    }

    @Override
    public void setItem(int index, ItemStack item)
    {
        super.setItem(index, item);
        changed();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks)
    {
        HashMap<Integer, ItemStack> left = super.addItem(stacks);
        changed();
        return left;
    }

    @Override
    public void clear()
    {
        super.clear();
        changed();
    }

    @Override
    public void clear(int index)
    {
        super.clear(index);
        changed();
    }

    @Override
    protected int storageSize()
    {
        return 36;
    }

    @Override public int getHeldItemSlot() { return held; }

    @Override
    public void setHeldItemSlot(int slot)
    {
        if (slot < 0 || slot > 8)
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        // Only the stored index changes in this stub; CraftBukkit also sends the new held slot to
        // the player's client.
        held = slot;
    }

    @Override public HumanEntity getHolder() { return owner; }
}
