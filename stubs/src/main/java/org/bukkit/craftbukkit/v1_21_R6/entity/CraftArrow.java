// Stand-in for the server host: an arrow shot by a player, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class CraftArrow extends CraftEntity implements Projectile
{
    private final Player shooter;

    public CraftArrow(Player shooter)
    {
        super(shooter.getLocation());
        this.shooter = shooter;
    }

    @Override public ProjectileSource getShooter() { return shooter; }
}
