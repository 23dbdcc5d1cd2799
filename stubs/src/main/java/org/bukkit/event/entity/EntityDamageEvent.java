// Stand-in for the server host: an entity takes damage, written from the plug-in's calls.
package org.bukkit.event.entity;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable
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

    public enum DamageCause
    {
        ENTITY_ATTACK, FALL
    }

    private final DamageCause cause;
    private final DamageSource damageSource;
    private final double damage;

    public EntityDamageEvent(Entity damagee, DamageCause cause, DamageSource damageSource, double damage)
    {
        super(damagee);
        this.cause = cause;
        this.damageSource = damageSource;
        this.damage = damage;
    }

    /** Damage with no entity behind it (fall, fire, ...). */
    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage)
    {
        this(damagee, cause, () -> null, damage);
    }

    public DamageCause getCause()
    {
        return cause;
    }

    public DamageSource getDamageSource()
    {
        return damageSource;
    }

    /**
     * Returns the damage as given; Bukkit's sums the base damage with its armor and other
     * modifiers.
     */
    public double getFinalDamage()
    {
        return damage;
    }
}
