// Stand-in for the server host: an item's lore component, written from the plug-in's calls.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.IChatBaseComponent;

/**
 * The lines as given plus their styled form (what the client draws).
 */
public final class ItemLore
{
    /** The empty lore. */
    public static final ItemLore a = new ItemLore(List.of(), List.of());

    private final List<IChatBaseComponent> lines;
    private final List<IChatBaseComponent> styledLines;

    public ItemLore(List<IChatBaseComponent> lines, List<IChatBaseComponent> styledLines)
    {
        this.lines = new ArrayList<>(lines);
        this.styledLines = new ArrayList<>(styledLines);
    }

    /** The lines. */
    public List<IChatBaseComponent> a()
    {
        return lines;
    }

    /** A copy with one more line. */
    public ItemLore a(IChatBaseComponent line)
    {
        List<IChatBaseComponent> newLines = new ArrayList<>(lines);
        newLines.add(line);
        List<IChatBaseComponent> newStyled = new ArrayList<>(styledLines);
        newStyled.add(line);
        return new ItemLore(newLines, newStyled);
    }
}
