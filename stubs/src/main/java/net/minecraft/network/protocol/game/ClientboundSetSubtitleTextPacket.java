// Stand-in for the server host: the subtitle packet, written from the plug-in's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetSubtitleTextPacket(IChatBaseComponent text) implements Packet<Object>
{
}
