// Stand-in for the server host: a player closes an inventory window, written from the plug-in's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent
{
    public InventoryCloseEvent(InventoryView transaction)
    {
        super(transaction);
    }

    public final HumanEntity getPlayer()
    {
        return transaction.getPlayer();
    }
}
