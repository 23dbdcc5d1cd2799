// Stand-in for the server host: a player's food level is about to change, written from the plug-in's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable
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

    private int level;

    public FoodLevelChangeEvent(HumanEntity what, int level)
    {
        super(what);
        this.level = level;
    }

    @Override
    public HumanEntity getEntity()
    {
        return (HumanEntity) entity;
    }

    public int getFoodLevel()
    {
        return level;
    }

    public void setFoodLevel(int level)
    {
        this.level = Math.max(0, Math.min(20, level));
    }
}
