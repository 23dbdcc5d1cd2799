// Stand-in for the server host: what a player sees of an open inventory (top) and their own (bottom), written from the plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Raw slots count the top inventory first, then the player's storage (9-35) and hotbar (0-8).
 * The player's own view has the 5 crafting slots on top, then armour (raw 5-8), storage, hotbar
 * and off hand (raw 45).
 */
public class InventoryView
{
    public static final int OUTSIDE = -999;

    private final Inventory top;
    private final PlayerInventory bottom;
    private final HumanEntity player;
    private final String title;

    public InventoryView(Inventory top, PlayerInventory bottom, HumanEntity player, String title)
    {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.title = title;
    }

    public Inventory getTopInventory() { return top; }

    public Inventory getBottomInventory() { return bottom; }

    public HumanEntity getPlayer() { return player; }

    public InventoryType getType() { return top.getType(); }

    public String getTitle() { return title; }

    private boolean own()
    {
        return top.getType() == InventoryType.CRAFTING;
    }

    public int countSlots()
    {
        return top.getSize() + (own() ? 41 : 36);
    }

    public Inventory getInventory(int rawSlot)
    {
        if (rawSlot < 0 || rawSlot >= countSlots())
            return null;
        return rawSlot < top.getSize() ? top : bottom;
    }

    /** The slot index inside the inventory that getInventory(rawSlot) returns. */
    public int convertSlot(int rawSlot)
    {
        if (rawSlot < top.getSize())
            return rawSlot;
        int r = rawSlot - top.getSize();
        if (own())
        {
            if (r < 4) return 39 - r;
            if (r == 40) return 40;
            r -= 4;
        }
        return r < 27 ? r + 9 : r - 27;
    }

    public InventoryType.SlotType getSlotType(int rawSlot)
    {
        if (getInventory(rawSlot) == null)
            return InventoryType.SlotType.OUTSIDE;
        if (rawSlot < top.getSize())
            return own() && rawSlot == 0 ? InventoryType.SlotType.RESULT : own() ? InventoryType.SlotType.CRAFTING : InventoryType.SlotType.CONTAINER;
        int slot = convertSlot(rawSlot);
        return slot < 9 ? InventoryType.SlotType.QUICKBAR : slot >= 36 && slot < 40 ? InventoryType.SlotType.ARMOR : InventoryType.SlotType.CONTAINER;
    }

    public ItemStack getItem(int rawSlot)
    {
        Inventory inventory = getInventory(rawSlot);
        return inventory == null ? null : inventory.getItem(convertSlot(rawSlot));
    }

    public void setItem(int rawSlot, ItemStack item)
    {
        Inventory inventory = getInventory(rawSlot);
        if (inventory != null)
            inventory.setItem(convertSlot(rawSlot), item);
    }
}
