package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.listener.SettingsListener;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.lang.Translation;

import java.util.List;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Setting für die maximale Anzahl an Spielern pro Team.
 * Definiert, wie viele Spieler maximal in einem Team sein können
 */
public final class PlayerPerTeamSetting extends BingoSetting<Integer> {

    /**
     * Standard-Konstruktor
     */
    PlayerPerTeamSetting() {}

    /**
     * Gibt den Standardwert für die Spieler pro Team Option zurück.
     *
     * @return Der Standardwert (2)
     */
    @Override
    public Integer getDefaultValue() {
        // Every value this class's click handler can produce is 1 or more, and the default of 2
        // lies inside that range.
        return 2;
    }

    /**
     * Erstellt das GUI-Icon für die Spieler pro Team Option.
     *
     * <p>Das Icon wird als Player-Head angezeigt. Der Spieler kann mit Links-/Rechtsklick
     * den Wert anpassen.</p>
     *
     * <h3>Interaktion:</h3>
     * <ul>
     *   <li><b>Linksklick:</b> Erhöht die Anzahl um 1</li>
     *   <li><b>Rechtsklick:</b> Verringert die Anzahl um 1 (Minimum: 1)</li>
     * </ul>
     *
     * @return ItemBuilder für das GUI-Icon
     */
    @Override
    public ItemBuilder getIcon() {
        // The value line is set first and the description is appended after it, so the click
        // handler can rely on the value sitting at lore index 0.
        return new ItemBuilder(Material.PLAYER_HEAD)
                .setName(IChatBaseComponent.b("Player per Team").a(style -> style.a(EnumChatFormat.o).b(false)))
                .setLore(
                        Translation.value(ChatColor.GOLD + String.valueOf(getValue()), EnumChatFormat.h))
                .addLore(getDescription(true))
                .setClickHandler("player-per-team", event -> {
                    // Left-click has no upper bound. A click that is neither left nor right
                    // changes nothing, but it still plays the sound and refreshes the lore.
                    if(event.getClick().isLeftClick())
                        setValue(getValue() + 1);
                    else if(event.getClick().isRightClick())
                    {
                        // Right-click stops at 1, so the value never drops below one player per
                        // team. For example, 2 goes to 1, and the next right-click is refused.
                        if(getValue() <= 1)
                        {
                            ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 0.75f);
                            // A refused click plays the lower 0.75 pitch and leaves both the value
                            // and the lore untouched.
                            return;
                        }
                        setValue(getValue() - 1);
                    }

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                    ItemStack clickedItem = event.getCurrentItem();
                    List<IChatBaseComponent> lore = ItemBuilder.getLore(clickedItem);
                    // Only the value line at index 0 is replaced. The description lines are kept
                    // as they are.
                    lore.set(0, Translation.value(ChatColor.GOLD + String.valueOf(getValue()), EnumChatFormat.h));
                    // The new meta is written onto the clicked item itself, so the open inventory
                    // shows the new value without building a new icon.
                    clickedItem.setItemMeta(ItemBuilder.setLore(clickedItem, lore).getItemMeta());
                    SettingsListener.updateInventory(event);
                });
    }

    /**
     * Diese Einstellung hat keinen spezifischen Settings-Text.
     *
     * @return null (keine Anzeige im Settings-Text)
     */
    @Override
    public IChatBaseComponent getSettingsText() {
        return null;
    }

    /**
     * Gibt den Slot im GUI zurück, an dem die Option angezeigt wird.
     *
     * @return Slot-Nummer (15)
     */
    @Override
    public int getSlot() {
        // The other settings here use slots 4, 22, 28 and 40.
        return 15;
    }

    /**
     * Gibt die beschreibenden Texte für die Option zurück.
     *
     * @return Liste mit Triple-Objekten für Beschreibungstexte
     */
    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys() {
        return List.of(
                Triple.of("options.playerPerTeam.description.1", "How many player can join one team", false),
                Triple.of("options.playerPerTeam.description.2", "Right-click -> -1", true),
                Triple.of("options.playerPerTeam.description.3", "Left-click -> +1", true)
        );
    }
}
