// Stand-in for the server host: a text colour (RGB, remembering the legacy colour it came from), written from the plug-in's calls.
package net.minecraft.network.chat;

import net.minecraft.EnumChatFormat;

public record ChatHexColor(int rgb, EnumChatFormat format)
{
    public static ChatHexColor a(int rgb)
    {
        return new ChatHexColor(rgb & 0xFFFFFF, null);
    }

    /** "§c" for a legacy colour, else "§x§r§r§g§g§b§b". */
    public String legacy()
    {
        if(format != null)
            return format.toString();
        StringBuilder out = new StringBuilder("\u00a7x");
        for(char digit : String.format("%06x", rgb).toCharArray())
            out.append('\u00a7').append(digit);
        return out.toString();
    }
}
