// Stand-in for the server host: a player died, written from the plug-in's calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** EntityDeathEvent listeners receive it too. */
public class PlayerDeathEvent extends EntityDeathEvent
{
    private String deathMessage;
    private boolean keepInventory;

    /**
     * Unlike Bukkit's, it takes no dropped experience and has no level or new-experience settings.
     */
    public PlayerDeathEvent(Player player, List<ItemStack> drops, String deathMessage)
    {
        super(player, drops);
        this.deathMessage = deathMessage;
    }

    @Override
    public Player getEntity()
    {
        return (Player) entity;
    }

    public String getDeathMessage()
    {
        return deathMessage;
    }

    public void setDeathMessage(String deathMessage)
    {
        this.deathMessage = deathMessage;
    }

    public boolean getKeepInventory()
    {
        return keepInventory;
    }

    public void setKeepInventory(boolean keepInventory)
    {
        this.keepInventory = keepInventory;
    }
}
