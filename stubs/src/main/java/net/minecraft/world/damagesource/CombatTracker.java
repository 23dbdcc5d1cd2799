// Stand-in for the server host: a player's combat tracker, written from the plug-in's calls.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.server.level.EntityPlayer;

public class CombatTracker
{
    private final EntityPlayer player;

    public CombatTracker(EntityPlayer player)
    {
        this.player = player;
    }

    /** The death message: a plain text line naming the player. */
    public IChatBaseComponent a()
    {
        return IChatBaseComponent.b(player.getBukkitEntity().getName() + " died");
    }
}
