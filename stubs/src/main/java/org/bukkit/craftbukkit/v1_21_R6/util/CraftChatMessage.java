// Stand-in for the server host: conversions between chat components, legacy § strings and JSON, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.util;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.EnumChatFormat;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.ChatHexColor;
import net.minecraft.network.chat.ChatModifier;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

public final class CraftChatMessage
{
    private CraftChatMessage()
    {
    }

    /** Legacy text: each run of text is preceded by the § codes of its style when they change. */
    public static String fromComponent(IChatBaseComponent component)
    {
        if(component == null)
            return "";
        Legacy legacy = new Legacy();
        legacy.write(component, ChatModifier.a);
        return legacy.out.toString();
    }

    private static final class Legacy
    {
        final StringBuilder out = new StringBuilder();
        String lastCodes = "";
        boolean dirty;

        void write(IChatBaseComponent component, ChatModifier parent)
        {
            ChatModifier style = component.a().merged(parent);
            String text = component.b().text();
            if(!text.isEmpty())
            {
                String codes = style.legacy();
                if(dirty || !codes.equals(lastCodes))
                {
                    if((dirty || !lastCodes.isEmpty()) && style.color() == null)
                        out.append(EnumChatFormat.v);
                    out.append(codes);
                }
                out.append(text);
                lastCodes = codes;
                dirty = text.indexOf('\u00a7') >= 0;
            }
            for(IChatBaseComponent sibling : component.c())
                write(sibling, style);
        }
    }

    /** Parses § codes (also §x hex colours) into an empty root with one styled literal per run. */
    public static IChatBaseComponent fromStringOrEmpty(String text)
    {
        // The server's parser turns web addresses in the text into clickable links, but this one
        // keeps them as plain text in the run.
        IChatMutableComponent root = IChatBaseComponent.i();
        if(text == null)
            return root;
        ChatModifier style = ChatModifier.a;
        StringBuilder run = new StringBuilder();
        for(int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if(ch == '\u00a7' && i + 1 < text.length())
            {
                char code = Character.toLowerCase(text.charAt(i + 1));
                ChatModifier next = null;
                int skip = 1;
                if(code == 'x' && hexAt(text, i + 2))
                {
                    StringBuilder hex = new StringBuilder();
                    for(int d = 0; d < 6; d++)
                        hex.append(text.charAt(i + 3 + 2 * d));
                    next = ChatModifier.a.a(ChatHexColor.a(Integer.parseInt(hex.toString(), 16)));
                    skip = 13;
                } else
                {
                    EnumChatFormat format = EnumChatFormat.a(code);
                    if(format != null)
                        next = format.f() != null ? ChatModifier.a.a(format) : style.a(format);
                }
                if(next != null)
                {
                    flush(root, run, style);
                    style = next;
                    i += skip;
                    continue;
                }
            }
            run.append(ch);
        }
        flush(root, run, style);
        return root;
    }

    private static boolean hexAt(String text, int start)
    {
        if(start + 12 > text.length())
            return false;
        for(int d = 0; d < 6; d++)
            if(text.charAt(start + 2 * d) != '\u00a7' || Character.digit(text.charAt(start + 2 * d + 1), 16) < 0)
                return false;
        return true;
    }

    private static void flush(IChatMutableComponent root, StringBuilder run, ChatModifier style)
    {
        if(run.isEmpty())
            return;
        root.b(IChatBaseComponent.b(run.toString()).a(old -> style));
        run.setLength(0);
    }

    /** Parses component JSON (as Adventure's Gson serializer writes it). */
    public static IChatMutableComponent fromJSON(String json)
    {
        return ChatSerializer.fromJson(json, null);
    }

    public static final class ChatSerializer
    {
        private ChatSerializer()
        {
        }

        /** Parses component JSON (text, translate/fallback/with, extra, colour and format fields). */
        public static IChatMutableComponent fromJson(String json, HolderLookup.a lookup)
        {
            // The lookup argument is ignored here, and only text, translate, fallback, with,
            // extra, color and the five format flags are read; the server's serializer also reads
            // fields such as clickEvent, hoverEvent, insertion, font, keybind and score.
            return parse(JsonParser.parseString(json));
        }

        private static IChatMutableComponent parse(JsonElement element)
        {
            if(element.isJsonPrimitive())
                return IChatBaseComponent.b(element.getAsString());
            if(element.isJsonArray())
            {
                JsonArray array = element.getAsJsonArray();
                IChatMutableComponent first = parse(array.get(0));
                for(int i = 1; i < array.size(); i++)
                    first.b(parse(array.get(i)));
                return first;
            }
            JsonObject object = element.getAsJsonObject();
            IChatMutableComponent component;
            if(object.has("translate"))
            {
                List<Object> args = new ArrayList<>();
                if(object.has("with"))
                    for(JsonElement arg : object.getAsJsonArray("with"))
                        args.add(parse(arg));
                component = IChatBaseComponent.a(object.get("translate").getAsString(),
                        object.has("fallback") ? object.get("fallback").getAsString() : null, args.toArray());
            } else
                component = IChatBaseComponent.b(object.has("text") ? object.get("text").getAsString() : "");
            ChatModifier style = new ChatModifier(color(object), flag(object, "bold"), flag(object, "italic"),
                    flag(object, "underlined"), flag(object, "strikethrough"), flag(object, "obfuscated"), null, null);
            component.a(old -> style);
            if(object.has("extra"))
                for(JsonElement extra : object.getAsJsonArray("extra"))
                    component.b(parse(extra));
            return component;
        }

        private static Boolean flag(JsonObject object, String name)
        {
            return object.has(name) ? object.get(name).getAsBoolean() : null;
        }

        private static ChatHexColor color(JsonObject object)
        {
            if(!object.has("color"))
                return null;
            String name = object.get("color").getAsString();
            if(name.startsWith("#"))
                return ChatHexColor.a(Integer.parseInt(name.substring(1), 16));
            net.md_5.bungee.api.ChatColor legacy = net.md_5.bungee.api.ChatColor.of(name.toUpperCase());
            return ChatModifier.a.a(EnumChatFormat.a(legacy.toString().charAt(1))).color();
        }
    }
}
