// Stand-in for the server host: a player opens an inventory window, written from the plug-in's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryOpenEvent extends InventoryEvent implements Cancellable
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

    public InventoryOpenEvent(InventoryView transaction)
    {
        super(transaction);
    }

    public final HumanEntity getPlayer()
    {
        return transaction.getPlayer();
    }
}
