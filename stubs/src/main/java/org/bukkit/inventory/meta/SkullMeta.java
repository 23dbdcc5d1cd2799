// Stand-in for the server host: Bukkit's skull meta, written from the plug-in's calls.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public interface SkullMeta extends ItemMeta
{
    void setOwnerProfile(PlayerProfile profile);

    @Override
    SkullMeta clone();
}
