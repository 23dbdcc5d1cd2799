// Stand-in for the server host: an entity is damaged by another entity, written from the plug-in's calls.
package org.bukkit.event.entity;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Entity;

/** Shares EntityDamageEvent's handlers, so EntityDamageEvent listeners receive it too. */
public class EntityDamageByEntityEvent extends EntityDamageEvent
{
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, DamageSource damageSource, double damage)
    {
        super(damagee, cause, damageSource, damage);
        this.damager = damager;
    }

    /** The damager is both the direct and the causing entity. */
    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage)
    {
        this(damager, damagee, cause, source(damager, damager), damage);
    }

    public Entity getDamager()
    {
        return damager;
    }
}
