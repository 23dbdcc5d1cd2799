// Stand-in for the server host: the title packet, written from the plug-in's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitleTextPacket(IChatBaseComponent text) implements Packet<Object>
{
}
