// Stand-in for the server host: the skull meta implementation, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import java.util.Objects;

import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta
{
    private PlayerProfile ownerProfile;

    @Override
    public void setOwnerProfile(PlayerProfile profile)
    {
        // The profile is stored as given; CraftBukkit converts it into its own server profile
        // form.
        ownerProfile = profile;
    }

    @Override
    public boolean isEmpty()
    {
        return super.isEmpty() && ownerProfile == null;
    }

    @Override
    public CraftMetaSkull clone()
    {
        return (CraftMetaSkull) super.clone();
    }

    @Override
    public boolean equals(Object o)
    {
        return super.equals(o) && Objects.equals(ownerProfile, ((CraftMetaSkull) o).ownerProfile);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }
}
