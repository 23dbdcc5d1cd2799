// Stand-in for the server host: an entity is damaged by another entity, written from the plug-in's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;

/** EntityDamageEvent listeners receive it too. */
public class EntityDamageByEntityEvent extends EntityDamageEvent
{
    private final Entity damager;

    /** The damager is the causing entity; for a projectile, its shooter is. */
    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage)
    {
        super(damagee, cause, () -> damager instanceof Projectile projectile ? (Entity) projectile.getShooter() : damager, damage);
        this.damager = damager;
    }

    public Entity getDamager()
    {
        return damager;
    }
}
