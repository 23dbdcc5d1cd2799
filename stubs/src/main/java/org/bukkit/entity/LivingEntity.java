// Stand-in for the server host: an entity with health, written from the plug-in's calls.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource
{
    EntityType getType();

    /** The player who dealt the killing blow, or null. */
    Player getKiller();
}
