// Stand-in for the server host: the open-window packet, written from the plug-in's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.Containers;

public record PacketPlayOutOpenWindow(int containerId, Containers<?> type, IChatBaseComponent title) implements Packet<Object>
{
}
