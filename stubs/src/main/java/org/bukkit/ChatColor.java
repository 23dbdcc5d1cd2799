// Stand-in for the server host: legacy chat colours and formats as § codes, written from the plug-in's calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor
{
    BLACK('0'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    BOLD('l'), RESET('r');

    private static final Pattern CODE = Pattern.compile("(?i)\u00a7[0-9a-fk-orx]");

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    public char getChar()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }

    /** The text without § colour and format codes (null stays null). */
    public static String stripColor(String input)
    {
        return input == null ? null : CODE.matcher(input).replaceAll("");
    }
}
