// Stand-in for the server host: a chat style (unset fields are null and inherit from the parent), written from the plug-in's calls.
package net.minecraft.network.chat;

import net.minecraft.EnumChatFormat;

/**
 * The record has only these eight fields, while the game's style also has a hover event, an
 * insertion and a font. So merged and every copying method here carry no such values.
 */
public record ChatModifier(ChatHexColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                           Boolean obfuscated, ChatClickable click, Integer shadow)
{
    public static final ChatModifier a = new ChatModifier(null, null, null, null, null, null, null, null);

    /** Applies a colour or format; reset gives the empty style. */
    public ChatModifier a(EnumChatFormat format)
    {
        return switch(format)
        {
            case q -> new ChatModifier(color, bold, italic, underlined, strikethrough, true, click, shadow);
            case r -> a(Boolean.TRUE);
            case s -> new ChatModifier(color, bold, italic, underlined, true, obfuscated, click, shadow);
            case t -> new ChatModifier(color, bold, italic, true, strikethrough, obfuscated, click, shadow);
            case u -> b(Boolean.TRUE);
            case v -> a;
            default -> a(new ChatHexColor(format.f(), format));
        };
    }

    public ChatModifier a(ChatHexColor newColor)
    {
        return new ChatModifier(newColor, bold, italic, underlined, strikethrough, obfuscated, click, shadow);
    }

    /** Bold. */
    public ChatModifier a(Boolean newBold)
    {
        return new ChatModifier(color, newBold, italic, underlined, strikethrough, obfuscated, click, shadow);
    }

    /** Italic. */
    public ChatModifier b(Boolean newItalic)
    {
        return new ChatModifier(color, bold, newItalic, underlined, strikethrough, obfuscated, click, shadow);
    }

    /** Shadow colour (RGB). */
    public ChatModifier b(Integer newShadow)
    {
        return new ChatModifier(color, bold, italic, underlined, strikethrough, obfuscated, click, newShadow);
    }

    public ChatModifier a(ChatClickable newClick)
    {
        return new ChatModifier(color, bold, italic, underlined, strikethrough, obfuscated, newClick, shadow);
    }

    /** This style with its unset fields taken from parent. */
    public ChatModifier merged(ChatModifier parent)
    {
        return new ChatModifier(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, click != null ? click : parent.click,
                shadow != null ? shadow : parent.shadow);
    }

    /** Legacy §-codes for colour and active formats. */
    public String legacy()
    {
        StringBuilder out = new StringBuilder(color == null ? "" : color.legacy());
        if(Boolean.TRUE.equals(obfuscated)) out.append(EnumChatFormat.q);
        if(Boolean.TRUE.equals(bold)) out.append(EnumChatFormat.r);
        if(Boolean.TRUE.equals(strikethrough)) out.append(EnumChatFormat.s);
        if(Boolean.TRUE.equals(underlined)) out.append(EnumChatFormat.t);
        if(Boolean.TRUE.equals(italic)) out.append(EnumChatFormat.u);
        return out.toString();
    }
}
