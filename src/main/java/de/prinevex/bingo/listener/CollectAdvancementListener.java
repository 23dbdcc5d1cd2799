/*
 * Announces completed advancements in chat and passes each one to the shared collect logic. Before
 * the message is built, two reflected fields of the display object are set to false. A clickable
 * title carries a hover with the title and description, and is shown only to the player who earned
 * it. Advancements without a display, or for which adv.a() is true, are neither announced nor
 * collected.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.utils.eisutils.Prefix;
import de.prinevex.bingo.world.WorldManager;

import java.lang.reflect.Field;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.TranslatableComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import net.minecraft.advancements.AdvancementDisplay;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.advancement.Advancement;
import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancement;
import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancementDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;

public class CollectAdvancementListener implements CollectListener<Advancement>
{
    /**
     * Both fields are looked up once in the static block below; a field left null there is skipped
     * when a display is changed.
     */
    private static final Field SHOW_TOAST;
    private static final Field ANNOUNCE;

    static
    {
        Field toast = null;
        Field announce = null;

        try
        {
            toast = AdvancementDisplay.class.getDeclaredField("h");
            announce = AdvancementDisplay.class.getDeclaredField("i");

            toast.setAccessible(true);
            announce.setAccessible(true);
        }
        catch (Exception e)
        {
            // A failed lookup only logs a warning, so loading the listener never fails on it.
            Bukkit.getLogger().warning("[Bingo] Failed to access DisplayInfo fields, toast/announce disabling may not work.");
        }

        SHOW_TOAST = toast;
        ANNOUNCE = announce;
    }

    @EventHandler
    public void onAdvancement(PlayerAdvancementDoneEvent event)
    {
        // Only advancements with a display get a message and count for the bingo.
        if(event.getAdvancement().getDisplay() == null)
            return;

        net.minecraft.advancements.Advancement adv = ((CraftAdvancement) event.getAdvancement()).getHandle().b();

        // When adv.a() is true the method returns here, before the display is changed and before
        // collect runs.
        if(adv.a())
            return;

        AdvancementDisplay displayInfo = ((CraftAdvancementDisplay) event.getAdvancement().getDisplay()).getHandle();

        // The display fields are changed on the shared display object of the advancement, not on a
        // copy, and any reflection error is ignored so the message and collect still run.
        try
        {
            if(SHOW_TOAST != null) SHOW_TOAST.set(displayInfo, false);
            if(ANNOUNCE != null) ANNOUNCE.set(displayInfo, false);
        }
        catch (Exception ignored)
        {
        }

        // A switch expression without a default compiles only while it names every constant of
        // that enum, so a new constant forces this mapping to be updated.
        ChatColor titleColor = switch (displayInfo.e())
        {
            case b -> ChatColor.DARK_PURPLE;
            case c, a -> ChatColor.GREEN;
        };

        BaseComponent prefix = TextComponent.fromLegacy(Prefix.SERVER);
        TextComponent made = new TextComponent("Advancement Made");
        made.setColor(ChatColor.GRAY);

        // Slashes in the key become dots to form translation keys, e.g. story/mine_stone gives
        // advancements.story.mine_stone.title, with the plain display text as fallback for clients
        // that lack the key.
        String keyPath = event.getAdvancement().getKey().getKey().replace("/", ".");
        TranslatableComponent title = new TranslatableComponent("advancements." + keyPath + ".title");
        title.setColor(titleColor);
        title.setFallback(event.getAdvancement().getDisplay().getTitle());

        TranslatableComponent description = new TranslatableComponent("advancements." + keyPath + ".description");
        description.setColor(ChatColor.GRAY);
        description.setFallback(event.getAdvancement().getDisplay().getDescription());

        BaseComponent hover = new TextComponent();
        // The hover takes a duplicate of the title made before the title gets its own hover event,
        // so the hover text does not contain itself.
        hover.addExtra(title.duplicate());
        hover.addExtra("\n");
        hover.addExtra(description);
        title.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(hover)));

        TextComponent sep = new TextComponent(": ");
        sep.setColor(ChatColor.GRAY);
        prefix.addExtra(made);
        prefix.addExtra(sep);
        prefix.addExtra(title);

        // Only the player who earned the advancement gets the message, and only when the announce
        // rule is on in the overworld; collect below runs either way.
        if(WorldManager.overworld.getGameRuleValue(GameRule.ANNOUNCE_ADVANCEMENTS))
            event.getPlayer().spigot().sendMessage(ChatMessageType.CHAT, prefix);

        collect(event.getAdvancement(), event.getPlayer());
    }
}
