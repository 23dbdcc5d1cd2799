// Stand-in for the server host: a player clicked with an item or on a block, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable
{
    private boolean cancelled;

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Only a flag here; Bukkit's sets the block-use and item-use results to DENY instead.
     */
    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancelled = cancel;
    }

    protected ItemStack item;
    protected Action action;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, EquipmentSlot hand)
    {
        super(who);
        this.action = action;
        this.item = item;
        this.hand = hand;
    }

    public Action getAction()
    {
        return action;
    }

    public ItemStack getItem()
    {
        return item;
    }

    public EquipmentSlot getHand()
    {
        return hand;
    }
}
