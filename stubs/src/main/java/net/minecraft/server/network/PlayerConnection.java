// Stand-in for the server host: a player's connection, written from the plug-in's calls.
package net.minecraft.server.network;

import java.util.Optional;

import net.minecraft.advancements.AdvancementDisplay;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.PacketPlayOutAdvancements;
import net.minecraft.network.protocol.game.PacketPlayOutOpenWindow;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;

/**
 * Instead of sending, each packet is turned into what the player would see.
 */
public class PlayerConnection
{
    private final EntityPlayer player;

    public PlayerConnection(EntityPlayer player)
    {
        this.player = player;
    }

    /** Sends a packet. */
    public void b(Packet<?> packet)
    {
        switch(packet)
        {
            case ClientboundSetTitleTextPacket title -> player.getBukkitEntity().show("title", title.text().getString());
            case ClientboundSetSubtitleTextPacket subtitle -> player.getBukkitEntity().show("subtitle", subtitle.text().getString());
            case PacketPlayOutOpenWindow open ->
            {
                // On the server, sending this packet changes no server state and the open menu is
                // set elsewhere; this stub instead records the packet's container id as the
                // player's open menu id.
                player.cl.l = open.containerId();
                player.getBukkitEntity().showInventory(open.title().getString());
            }
            case PacketPlayOutAdvancements advancements ->
            {
                for(AdvancementHolder holder : advancements.added())
                {
                    Optional<AdvancementDisplay> display = holder.b().display();
                    AdvancementProgress progress = advancements.progress().get(holder.a());
                    if(display.isPresent() && display.get().h() && progress != null && progress.a())
                        player.getBukkitEntity().show("toast", display.get().a().getString());
                }
            }
            default ->
            {
                // Timing and other packets change nothing a player sees here.
            }
        }
    }

    /** Disconnects the player with the reason. */
    public void a(IChatBaseComponent reason)
    {
        player.getBukkitEntity().kickPlayer(CraftChatMessage.fromComponent(reason));
    }
}
