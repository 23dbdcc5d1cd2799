// Stand-in for the server host: an entity picks up an item lying on the ground, written from the plug-in's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityPickupItemEvent extends EntityEvent implements Cancellable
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

    private final Item item;

    public EntityPickupItemEvent(LivingEntity entity, Item item)
    {
        super(entity);
        this.item = item;
    }

    @Override
    public LivingEntity getEntity()
    {
        return (LivingEntity) entity;
    }

    public Item getItem()
    {
        return item;
    }
}
