// Stand-in for the server host: a shot entity such as an arrow, written from the plug-in's calls.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity
{
    ProjectileSource getShooter();
}
