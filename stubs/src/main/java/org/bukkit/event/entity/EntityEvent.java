// Stand-in for the server host: the base of events about one entity, written from the plug-in's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event
{
    protected Entity entity;

    public EntityEvent(Entity what)
    {
        this.entity = what;
    }

    public Entity getEntity()
    {
        return entity;
    }
}
