// Stand-in for the server host: the server's list of online players, written from the plug-in's calls.
package net.minecraft.server.players;

import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerList
{
    /** Sends each component as a system message line to every online player. */
    public void broadcastMessage(IChatBaseComponent... components)
    {
        for (Player player : Bukkit.getOnlinePlayers())
            for (IChatBaseComponent component : components)
                ((CraftPlayer) player).getHandle().a(component);
    }
}
