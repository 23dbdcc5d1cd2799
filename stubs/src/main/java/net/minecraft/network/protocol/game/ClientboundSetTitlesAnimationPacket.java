// Stand-in for the server host: the title timing packet, written from the plug-in's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Times in ticks. */
public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<Object>
{
}
