// Stand-in for the server host: a mob of any type, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;

public class CraftMob extends CraftEntity implements Mob
{
    private final EntityType type;
    private Player killer;

    public CraftMob(EntityType type, Location location)
    {
        super(location);
        this.type = type;
    }

    @Override public EntityType getType() { return type; }

    @Override public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }
}
