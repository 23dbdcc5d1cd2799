// Stand-in for the server host: translatable component content (key, fallback, arguments), written from the plug-in's calls.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.IChatBaseComponent;

public final class TranslatableContents implements ComponentContents
{
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args)
    {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    /** The translation key. */
    public String b()
    {
        return key;
    }

    /** The arguments. */
    public Object[] d()
    {
        return args;
    }

    /** The fallback (or else the key) with its %s / %1$s placeholders filled in. */
    @Override
    public String text()
    {
        // The game looks the key up in the loaded language and uses the fallback only when the key
        // is missing; this stub never consults a language and always formats the fallback, or the
        // key when there is none.
        Matcher m = ARG.matcher(fallback != null ? fallback : key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while(m.find())
        {
            String value;
            if(m.group(2).equals("%"))
                value = "%";
            else
            {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object arg = index >= 0 && index < args.length ? args[index] : "";
                value = arg instanceof IChatBaseComponent component ? component.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof TranslatableContents other && key.equals(other.key)
                && Objects.equals(fallback, other.fallback) && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(key, fallback, Arrays.hashCode(args));
    }
}
