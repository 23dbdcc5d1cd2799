package de.prinevex.bingo.utils.eisutils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;

public final class ColorConverter
{
    /**
     * Each dye color appears at most once as a value, so the reverse lookup in getChatColor has a
     * single possible match. Chat colors without an entry, such as DARK_RED or formatting codes,
     * map to null.
     */
    private static final HashMap<ChatColor, DyeColor> colorMap = new HashMap<>()
    {{
        put(ChatColor.WHITE, DyeColor.WHITE);
        put(ChatColor.GOLD, DyeColor.ORANGE);
        put(ChatColor.LIGHT_PURPLE, DyeColor.PINK);
        put(ChatColor.AQUA, DyeColor.LIGHT_BLUE);
        put(ChatColor.YELLOW, DyeColor.YELLOW);
        put(ChatColor.GREEN, DyeColor.LIME);
        put(ChatColor.DARK_GRAY, DyeColor.GRAY);
        put(ChatColor.GRAY, DyeColor.LIGHT_GRAY);
        put(ChatColor.DARK_AQUA, DyeColor.CYAN);
        put(ChatColor.DARK_PURPLE, DyeColor.PURPLE);
        put(ChatColor.BLUE, DyeColor.BLUE);
        put(ChatColor.RED, DyeColor.RED);
        put(ChatColor.BLACK, DyeColor.BLACK);
        put(ChatColor.DARK_GREEN, DyeColor.GREEN);
    }};

    /**
     * Retrieves the corresponding {@link DyeColor} from a given {@link ChatColor}.
     *
     * @param chatColor The ChatColor for which to retrieve the DyeColor.
     * @return The DyeColor associated with the given ChatColor, or null if no such DyeColor exists.
     */
    public static DyeColor getColor(ChatColor chatColor)
    {
        // A null argument also yields null, because the map never receives a null key.
        return colorMap.getOrDefault(chatColor, null);
    }

    /**
     * Retrieves the corresponding {@link ChatColor} from a given {@link DyeColor}.
     *
     * @param dyeColor The DyeColor for which to retrieve the ChatColor.
     * @return The ChatColor associated with the given DyeColor, or null if no such ChatColor exists.
     */
    public static ChatColor getChatColor(DyeColor dyeColor)
    {
        // Linear scan over the fourteen entries. Identity comparison works because DyeColor is an
        // enum. MAGENTA and BROWN have no entry and give null.
        return colorMap.entrySet().stream()
                .filter(entry -> entry.getValue() == dyeColor)
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }
}
