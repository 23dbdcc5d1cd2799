// Stand-in for the server host: a player's profile (name and UUID), as skull owners use it, written from the plug-in's calls.
package org.bukkit.profile;

import java.util.UUID;

public class PlayerProfile implements Cloneable
{
    private final UUID uuid;
    private final String name;

    public PlayerProfile(UUID uuid, String name)
    {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUniqueId() { return uuid; }

    public String getName() { return name; }

    public boolean isComplete() { return uuid != null && name != null; }

    @Override
    public PlayerProfile clone()
    {
        return new PlayerProfile(uuid, name);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof PlayerProfile p && java.util.Objects.equals(p.uuid, uuid) && java.util.Objects.equals(p.name, name);
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(uuid, name);
    }
}
