/*
 * Gathers static helpers shared across the plugin. They send chat messages and titles straight to
 * a player's server handle, turn materials and entity types into sprite icons, and colour text as
 * a gradient. They also hold the prebuilt lobby items whose interact handlers open the settings or
 * team inventories or move the game to STARTING. Static initialisation reads two mapping resources
 * through Main.plugin, so the plugin instance must be set before this class is first touched.
 */
package de.prinevex.bingo.utils;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.manager.SettingsManager;
import de.prinevex.bingo.manager.VoteManager;
import de.prinevex.bingo.utils.eisutils.Prefix;
import de.prinevex.bingo.utils.eisutils.builder.InventoryBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.lang.Translation;

import java.awt.Color;
import java.io.InputStreamReader;
import java.util.Random;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.minecraft.EnumChatFormat;
import net.minecraft.data.AtlasIds;
import net.minecraft.network.chat.ChatHexColor;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;
import net.minecraft.network.chat.contents.objects.AtlasSprite;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.MinecraftKey;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public final class BingoUtils
{
    /**
     * Loaded once at class initialisation from resources inside the plugin jar; getItemIcon reads
     * them on every call and nothing here reloads them.
     */
    private static final YamlConfiguration blockMappings = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("BlockMapping.yml")));
    private static final YamlConfiguration itemMappings = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("ItemMapping.yml")));

    /**
     * Nine colours in a fixed order.
     */
    public static final ChatColor[] teamColors = new ChatColor[]{
            ChatColor.GREEN,
            ChatColor.RED,
            ChatColor.YELLOW,
            ChatColor.AQUA,
            ChatColor.LIGHT_PURPLE,
            ChatColor.GOLD,
            ChatColor.DARK_GREEN,
            ChatColor.DARK_AQUA,
            ChatColor.DARK_PURPLE
    };

    /**
     * Built once and shared by every holder. Each click draws a random AnimationType from all of
     * its values with a fresh Random, so the settings inventory can open with a different
     * animation each time.
     */
    public static final ItemStack settingItem = new ItemBuilder(Material.NETHER_STAR)
            .setName(Translation.SETTINGS.f().a(EnumChatFormat.l))
            .setInteractHandler("settings", event -> SettingsManager.getSettingsInventory()
                    .openAsNMS(event.getPlayer(),
                            new InventoryBuilder.Animation(InventoryBuilder.AnimationType.values()[new Random().nextInt(InventoryBuilder.AnimationType.values().length)], 1, Sound.BLOCK_NOTE_BLOCK_HAT),
                            Translation.SETTINGS))
            .notDroppable()
            .build();

    /**
     * Built once and shared. The handler only moves the game to STARTING after both checks pass;
     * either failure plays a low hat sound and sends a prefixed message instead.
     */
    public static final ItemStack startItem = new ItemBuilder(Material.LIME_DYE)
            .setName(IChatBaseComponent.b("Start Game").a(EnumChatFormat.k))
            .setInteractHandler("start-game", event ->
            {
                // allMatch is true on an empty stream, so a start is also refused when no teams
                // exist at all.
                if(BingoTeam.teams.stream().allMatch(team -> team.getPlayers().isEmpty()))
                {
                    event.getPlayer().playSound(event.getPlayer(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 0.75f);
                    BingoUtils.sendMessage(event.getPlayer(), IChatBaseComponent.b("Cannot start the game! There are no players on any team!").a(EnumChatFormat.m), true);
                    return;
                }

                // The null check comes first so isEmpty is never called while the selection has
                // not been set yet.
                if(BingoObject.getSelectedObjects() == null || BingoObject.getSelectedObjects().isEmpty())
                {
                    event.getPlayer().playSound(event.getPlayer(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 0.75f);
                    BingoUtils.sendMessage(event.getPlayer(), IChatBaseComponent.b("Cannot start the game! Bingo objects are still being calculated!").a(EnumChatFormat.m), true);
                    return;
                }

                GameState.setGameState(GameState.STARTING);
            })
            .notDroppable()
            .build();

    /**
     * Unlike the two static items, this builds a fresh ItemStack on each call. updateInventory
     * runs after the selection inventory is opened.
     */
    public static ItemStack teamSelectItem()
    {
        return new ItemBuilder(Material.RED_BED)
                .setName(IChatBaseComponent.b("Select Team").a(EnumChatFormat.m))
                .setInteractHandler("select-team", event ->
                {
                    BingoTeam.getSelectionInventory(event.getPlayer())
                            .openAsNMS(event.getPlayer(), IChatBaseComponent.b("Team Selection"));

                    event.getPlayer().updateInventory();
                })
                .notDroppable()
                .build();
    }

    /**
     * Public mutable static, typed with a wildcard; this file never assigns it.
     */
    public static VoteManager<?> voteManager;

    /**
     * Casts to CraftPlayer, so the player must be a CraftBukkit player or the cast throws. With
     * prefix set, Prefix.SERVER is parsed from its legacy string and combined with the message
     * before sending.
     */
    public static void sendMessage(HumanEntity player, IChatBaseComponent component, boolean prefix)
    {
        if(prefix)
            component = ((IChatMutableComponent) CraftChatMessage.fromStringOrEmpty(Prefix.SERVER)).b(component);

        ((CraftPlayer) player).getHandle().a(component);
    }

    /**
     * Converts an Adventure component to the server's chat component by serialising it to JSON
     * with Gson and parsing it back, then delegates so prefix handling stays in one place.
     */
    public static void sendMessage(HumanEntity player, Component component, boolean prefix)
    {
        sendMessage(player, CraftChatMessage.fromJSON(GsonComponentSerializer.gson().serialize(component)), prefix);
    }

    /**
     * The animation packet is always sent first so the timings apply to the text that follows. A
     * null title or subtitle is skipped, so passing null for both only updates the timings.
     */
    public static void sendTitle(HumanEntity player, IChatBaseComponent title, IChatBaseComponent subtitle, int fadeIn, int stay, int fadeOut)
    {
        var connection = ((CraftPlayer) player).getHandle().g;

        connection.b(new ClientboundSetTitlesAnimationPacket(fadeIn, stay, fadeOut));

        if(title != null)
            connection.b(new ClientboundSetTitleTextPacket(title));

        if(subtitle != null)
            connection.b(new ClientboundSetSubtitleTextPacket(subtitle));
    }

    /**
     * Parses a legacy formatted string and casts the result to the mutable type.
     */
    public static IChatMutableComponent createComponent(String text)
    {
        return (IChatMutableComponent) CraftChatMessage.fromStringOrEmpty(text);
    }

    /**
     * Returns defaultChar when the material has no key. Pure items, meaning item but not block,
     * are looked up in ItemMapping.yml, and everything else, including materials that are both
     * item and block, in BlockMapping.yml. A mapped key becomes "item/" or "block/" followed by
     * its mapped value; an unmapped one becomes "sb/item/<key>" or "sb/block/<key>".
     */
    public static IChatMutableComponent getItemIcon(Material material, IChatMutableComponent defaultChar)
    {
        NamespacedKey key = material.getKeyOrNull();

        if(key == null)
            return defaultChar;

        // Mapped names use the vanilla atlas, everything else the custom "sb/" sprites
        String location;
        if(material.isItem() && !material.isBlock())
        {
            if(itemMappings.contains(key.getKey().toLowerCase()))
                location = "item/" + itemMappings.get(key.getKey().toLowerCase());
            else
                location = "sb/item/" + key.getKey().toLowerCase();
        } else
        {
            if(blockMappings.contains(key.getKey().toLowerCase()))
                location = "block/" + blockMappings.get(key.getKey().toLowerCase());
            else
                location = "sb/block/" + key.getKey().toLowerCase();
        }

        // The atlas is chosen from the location prefix: one AtlasIds constant for "sb/" paths and
        // another for mapped ones.
        return IChatBaseComponent
                .a(new AtlasSprite(location.startsWith("sb/") ? AtlasIds.g : AtlasIds.d, MinecraftKey.b(location)))
                .a(style -> style.b(EnumChatFormat.p.f()));
    }

    /**
     * Entity types have no mapping file, so every keyed entity resolves to "sb/entity/<key>" in
     * the same atlas that item and block icons use for "sb/" paths.
     */
    public static IChatMutableComponent getEntityIcon(EntityType type, IChatMutableComponent defaultChar)
    {
        NamespacedKey key = type.getKeyOrNull();

        if(key == null)
            return defaultChar;

        String location = "sb/entity/" + key.getKey().toLowerCase();

        return IChatBaseComponent
                .a(new AtlasSprite(AtlasIds.g, MinecraftKey.b(location)))
                .a(style -> style.b(EnumChatFormat.p.f()));
    }

    /**
     * Emits a legacy string with a hex colour code before each character. factor runs from 0 on
     * the first character to 1 on the last, so the ends get the exact colours; a single character
     * gets the start colour. Example: "abc" from #000000 to #FF0000 gives red 0, 127 and 255,
     * because 127.5 truncates to 127. An invalid hex string makes Color.decode throw.
     */
    public static String generateGradientString(String input, String color1Hex, String color2Hex)
    {
        Color startColor = Color.decode(color1Hex);
        Color endColor = Color.decode(color2Hex);

        StringBuilder gradientString = new StringBuilder();

        for (int i = 0; i < input.length(); i++)
        {
            double factor = (double) i / Math.max(1, input.length() - 1);
            int red = (int) (startColor.getRed() * (1 - factor) + endColor.getRed() * factor);
            int green = (int) (startColor.getGreen() * (1 - factor) + endColor.getGreen() * factor);
            int blue = (int) (startColor.getBlue() * (1 - factor) + endColor.getBlue() * factor);

            // The bungee ChatColor built from an RGB Color prints as a hex colour code when
            // appended, so each character carries its own code; empty input returns "".
            net.md_5.bungee.api.ChatColor color = net.md_5.bungee.api.ChatColor.of(new Color(red, green, blue));

            gradientString.append(color).append(input.charAt(i));
        }

        return gradientString.toString();
    }

    /**
     * Uses the same interpolation as generateGradientString but adds one component per character,
     * coloured by its RGB value. An empty input returns the starting component with nothing added.
     */
    public static IChatMutableComponent generateGradientComponent(String input, String hexColor1, String hexColor2)
    {
        Color startColor = Color.decode(hexColor1);
        Color endColor = Color.decode(hexColor2);

        IChatMutableComponent components = IChatBaseComponent.i();

        for (int i = 0; i < input.length(); i++)
        {
            // The Math.max guard matters for one-character input: without it 0.0/0 gives NaN,
            // every channel casts to 0, and the character would turn black instead of taking the
            // start colour.
            double factor = (double) i / Math.max(1, input.length() - 1);

            int r = (int) (startColor.getRed() * (1 - factor) + endColor.getRed() * factor);
            int g = (int) (startColor.getGreen() * (1 - factor) + endColor.getGreen() * factor);
            int b = (int) (startColor.getBlue() * (1 - factor) + endColor.getBlue() * factor);

            // r, g and b are declared inside the loop, so each lambda captures that character's
            // own colour.
            components = components.b(IChatBaseComponent.b(String.valueOf(input.charAt(i)))
                    .a(style -> style.a(ChatHexColor.a(new Color(r, g, b).getRGB()))));
        }

        return components;
    }
}
