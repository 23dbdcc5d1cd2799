// Stand-in for the server host: a packet to a client, written from the plug-in's calls.
package net.minecraft.network.protocol;

public interface Packet<T>
{
}
