// Stand-in for the server host: a mob of any type, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;

public class CraftMob extends CraftEntity implements Mob
{
    private final EntityType type;
    private double health = 20;
    private Player killer;

    public CraftMob(EntityType type, Location location)
    {
        super(UUID.randomUUID(), location, 0.6, 1.8);
        this.type = type;
    }

    @Override public EntityType getType() { return type; }

    @Override public String getName() { return type.name(); }

    @Override public double getHealth() { return health; }

    @Override public void setHealth(double health) { this.health = health; }

    @Override public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }
}
