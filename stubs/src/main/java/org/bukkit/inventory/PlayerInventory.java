// Stand-in for the server host: a player's own inventory, written from the plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Slots 0-8 hotbar, 9-35 storage, 36-39 boots to helmet, 40 off hand. */
public interface PlayerInventory extends Inventory
{
    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    @Override
    HumanEntity getHolder();
}
