// Stand-in for the server host: what can shoot a projectile, written from the plug-in's calls.
package org.bukkit.projectiles;

public interface ProjectileSource
{
}
