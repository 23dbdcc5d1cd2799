// Stand-in for the server host: an entity with health, written from the plug-in's calls.
package org.bukkit.entity;

public interface LivingEntity extends Entity
{
    EntityType getType();

    /** The player who dealt the killing blow, or null. */
    Player getKiller();
}
