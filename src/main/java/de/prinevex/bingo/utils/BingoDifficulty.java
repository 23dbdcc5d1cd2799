/*
 * Defines four difficulty levels, each tied to a chat colour, and the order for stepping through
 * them in either direction. DISABLED sits outside the normal EASY, NORMAL, HARD cycle: getAll
 * leaves it out, and next and prev reach it only when includeDisabled is true.
 */
package de.prinevex.bingo.utils;

import java.io.Serializable;
import java.util.Arrays;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.ChatColor;

public enum BingoDifficulty implements Serializable
{
    EASY(ChatColor.GREEN),
    NORMAL(ChatColor.YELLOW),
    HARD(ChatColor.RED),
    DISABLED(ChatColor.DARK_RED);

    /**
     * Builds a new array on each call holding EASY, NORMAL and HARD in declaration order, because
     * DISABLED is filtered out.
     */
    public static BingoDifficulty[] getAll()
    {
        return Arrays.stream(values()).filter(bingoDifficulty -> bingoDifficulty != DISABLED).toList().toArray(new BingoDifficulty[0]);
    }

    private final ChatColor color;

    BingoDifficulty(ChatColor color)
    {
        this.color = color;
    }

    public ChatColor getColor()
    {
        return color;
    }

    /**
     * The translation key comes from the lowercased constant name, so HARD gives
     * "difficulty.hard", and the fallback text is the constant name run through the project's
     * StringBuilder. The colour is looked up from the char of this constant's ChatColor.
     */
    public IChatMutableComponent getName()
    {
        return IChatBaseComponent.a("difficulty." + name().toLowerCase(), new de.prinevex.bingo.utils.eisutils.builder.StringBuilder(name()).toNormalCase().build())
                .a(style -> style.a(EnumChatFormat.a(color.getChar())).b(false));
    }

    /**
     * With includeDisabled the cycle is EASY, NORMAL, HARD, DISABLED and back to EASY. Without it,
     * HARD wraps to EASY and DISABLED stays DISABLED.
     */
    public BingoDifficulty next(boolean includeDisabled)
    {
        return switch (this)
        {
            case EASY -> BingoDifficulty.NORMAL;
            case NORMAL -> BingoDifficulty.HARD;
            case HARD -> includeDisabled ? DISABLED : EASY;
            case DISABLED -> includeDisabled ? EASY : DISABLED;
        };
    }

    /**
     * Mirrors next in reverse: with includeDisabled, EASY steps back to DISABLED and DISABLED to
     * HARD. Without it, EASY wraps to HARD and DISABLED stays put.
     */
    public BingoDifficulty prev(boolean includeDisabled)
    {
        return switch (this)
        {
            case EASY -> includeDisabled ? DISABLED : HARD;
            case NORMAL -> EASY;
            case HARD -> BingoDifficulty.NORMAL;
            case DISABLED -> includeDisabled ? HARD : DISABLED;
        };
    }
}
