// Stand-in for the server host: a player completed an advancement, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

public class PlayerAdvancementDoneEvent extends PlayerEvent
{
    private final Advancement advancement;

    public PlayerAdvancementDoneEvent(Player who, Advancement advancement)
    {
        super(who);
        this.advancement = advancement;
    }

    public Advancement getAdvancement()
    {
        return advancement;
    }
}
