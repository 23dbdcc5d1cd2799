// Stand-in for the server host: a modifiable chat component, written from the plug-in's calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.EnumChatFormat;

public final class IChatMutableComponent implements IChatBaseComponent
{
    private final ComponentContents contents;
    private ChatModifier style;
    private final List<IChatBaseComponent> siblings;

    IChatMutableComponent(ComponentContents contents, ChatModifier style, List<IChatBaseComponent> siblings)
    {
        this.contents = contents;
        this.style = style;
        this.siblings = new ArrayList<>(siblings);
    }

    @Override
    public ComponentContents b()
    {
        return contents;
    }

    @Override
    public ChatModifier a()
    {
        return style;
    }

    @Override
    public List<IChatBaseComponent> c()
    {
        return siblings;
    }

    public IChatMutableComponent a(EnumChatFormat format)
    {
        style = style.a(format);
        return this;
    }

    public IChatMutableComponent a(UnaryOperator<ChatModifier> change)
    {
        style = change.apply(style);
        return this;
    }

    /** Appends a sibling. */
    public IChatMutableComponent b(IChatBaseComponent sibling)
    {
        siblings.add(sibling);
        return this;
    }

    /** Appends a literal sibling. */
    public IChatMutableComponent f(String text)
    {
        return b(IChatBaseComponent.b(text));
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof IChatMutableComponent other && contents.equals(other.contents)
                && style.equals(other.style) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(contents, style, siblings);
    }

    @Override
    public String toString()
    {
        // Here toString returns the plain text of the whole tree, while the game's mutable
        // component prints its contents, style and siblings in a debug form.
        return getString();
    }
}
