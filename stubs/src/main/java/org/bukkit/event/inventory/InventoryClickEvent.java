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

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action)
    {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.click = click;
        this.action = action;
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

    /** Clicks here never come from a number key, so there is no hotbar button (-1). */
    public int getHotbarButton()
    {
        return -1;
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
