// Stand-in for the server host: chat component helpers, written from the plug-in's calls.
package net.minecraft.network.chat;

public final class ChatComponentUtils
{
    private ChatComponentUtils()
    {
    }

    /** Fills the component's unset style fields from style. */
    public static IChatMutableComponent a(IChatMutableComponent component, ChatModifier style)
    {
        return component.a(own -> own.merged(style));
    }
}
