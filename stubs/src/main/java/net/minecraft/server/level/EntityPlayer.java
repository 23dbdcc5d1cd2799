// Stand-in for the server host: the server-side player, written from the plug-in's calls.
package net.minecraft.server.level;

import net.minecraft.network.chat.ChatClickable;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.inventory.Container;

import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;

public class EntityPlayer
{
    private final CraftPlayer bukkit;
    /** the connection */
    public final PlayerConnection g;
    /** the open menu (id 0: the player's own inventory) */
    public Container cl = new Container(0);
    private final CombatTracker combatTracker;

    public EntityPlayer(CraftPlayer bukkit)
    {
        this.bukkit = bukkit;
        this.g = new PlayerConnection(this);
        this.combatTracker = new CombatTracker(this);
    }

    public CraftPlayer getBukkitEntity()
    {
        return bukkit;
    }

    /** Sends a system message; each part with a click action also shows the command it runs. */
    public void a(IChatBaseComponent message)
    {
        bukkit.show("chat", message.getString());
        showClicks(message);
    }

    private void showClicks(IChatBaseComponent component)
    {
        if (component.a().click() instanceof ChatClickable.RunCommand run)
            bukkit.show("click", component.getString().strip() + " runs " + run.command());
        component.c().forEach(this::showClicks);
    }

    /** The combat tracker. */
    public CombatTracker fh()
    {
        return combatTracker;
    }
}
