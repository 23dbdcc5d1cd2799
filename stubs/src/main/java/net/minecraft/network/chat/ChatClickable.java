// Stand-in for the server host: a click action of a chat component, written from the plug-in's calls.
package net.minecraft.network.chat;

public interface ChatClickable
{
    record RunCommand(String command) implements ChatClickable
    {
    }
}
