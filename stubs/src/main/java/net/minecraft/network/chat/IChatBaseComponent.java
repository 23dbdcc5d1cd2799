// Stand-in for the server host: a chat component (content + style + siblings) and its factories, written from the plug-in's calls.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.chat.contents.objects.AtlasSprite;

public interface IChatBaseComponent
{
    /** Content of this node. */
    ComponentContents b();

    /** Style of this node. */
    ChatModifier a();

    /** Appended children. */
    List<IChatBaseComponent> c();

    /** Copy with its own style and sibling list. */
    default IChatMutableComponent f()
    {
        return new IChatMutableComponent(b(), a(), c());
    }

    /** Plain text of the whole tree. */
    default String getString()
    {
        StringBuilder out = new StringBuilder(b().text());
        for(IChatBaseComponent sibling : c())
            out.append(sibling.getString());
        return out.toString();
    }

    static IChatMutableComponent b(String text)
    {
        return new IChatMutableComponent(new ComponentContents.Literal(text), ChatModifier.a, List.of());
    }

    static IChatMutableComponent i()
    {
        return b("");
    }

    static IChatMutableComponent a(String key, Object... args)
    {
        return a(key, null, args);
    }

    static IChatMutableComponent a(String key, String fallback, Object... args)
    {
        return new IChatMutableComponent(new TranslatableContents(key, fallback, args), ChatModifier.a, List.of());
    }

    static IChatMutableComponent a(AtlasSprite sprite)
    {
        return new IChatMutableComponent(sprite, ChatModifier.a, List.of());
    }

    /** A component used as a translation argument. */
    static Object a(IChatBaseComponent component)
    {
        return component;
    }
}
