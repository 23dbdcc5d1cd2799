// Stand-in for the server host: a player clicks in an inventory window, written from the plug-in's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable
{
    private boolean cancelled;

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancelled = cancel;
    }

    private final SlotType slotType;
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private final int hotbarKey;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action, int key)
    {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.click = click;
        this.action = action;
        this.hotbarKey = key;
    }

    public final HumanEntity getWhoClicked()
    {
        return transaction.getPlayer();
    }

    /** The inventory the raw slot belongs to; null for a click outside the window. */
    public Inventory getClickedInventory()
    {
        return rawSlot < 0 ? null : transaction.getInventory(rawSlot);
    }

    public ItemStack getCurrentItem()
    {
        return slotType == SlotType.OUTSIDE ? null : transaction.getItem(rawSlot);
    }

    /** The slot index within the clicked inventory. */
    public int getSlot()
    {
        return rawSlot < 0 ? rawSlot : transaction.convertSlot(rawSlot);
    }

    public SlotType getSlotType()
    {
        return slotType;
    }

    public ClickType getClick()
    {
        return click;
    }

    public InventoryAction getAction()
    {
        return action;
    }

    /** The number key (0-8) of a NUMBER_KEY click, else -1. */
    public int getHotbarButton()
    {
        return hotbarKey;
    }

    public boolean isLeftClick()
    {
        return click.isLeftClick();
    }

    public boolean isRightClick()
    {
        return click.isRightClick();
    }

    public boolean isShiftClick()
    {
        return click.isShiftClick();
    }
}
