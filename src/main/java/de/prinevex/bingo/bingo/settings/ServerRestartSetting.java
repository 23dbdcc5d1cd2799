package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.listener.SettingsListener;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.lang.Translation;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Setting für die automatische Server-Neustart-Zeit.
 * Definiert, wie lange nach Spielende gewartet wird, bevor der Server neu startet. 0 = manuell
 */
public final class ServerRestartSetting extends BingoSetting<Integer> {

    /**
     * Standard-Konstruktor
     */
    ServerRestartSetting() {}

    /**
     * Gibt den Standardwert für die Server-Neustart-Zeit zurück.
     *
     * @return Der Standardwert in Sekunden (30)
     */
    @Override
    public Integer getDefaultValue() {
        // The value is in seconds. It is a multiple of 15, so the 15-second steps can land exactly
        // on 0, which means restart manually.
        return 30;
    }

    /**
     * Erstellt das GUI-Icon für die Server-Neustart-Zeit-Option.
     *
     * <p>Das Icon wird als Komparator dargestellt. Der Spieler kann mit
     * Links-/Rechtsklick die Zeit anpassen:</p>
     * <ul>
     *   <li><b>Linksklick:</b> Erhöht um 15 Sekunden</li>
     *   <li><b>Rechtsklick:</b> Verringert um 15 Sekunden (Minimum: 0)</li>
     * </ul>
     *
     * @return ItemBuilder für das GUI-Icon
     */
    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.COMPARATOR)
                .setName(IChatBaseComponent.b("Server Restart").a(style -> style.a(EnumChatFormat.m).b(false)))
                .setLore(getLore().toArray(IChatBaseComponent[]::new))
                .setClickHandler("server-restart", event ->
                {
                    // Left-click has no upper bound. A click that is neither left nor right only
                    // replays the sound and refreshes the lore.
                    if(event.getClick().isLeftClick())
                        setValue(getValue() + 15);
                    else if(event.getClick().isRightClick())
                    {
                        // Starting from 30, right-clicks go 30 to 15 to 0, and the next one is
                        // refused with the lower 0.75 pitch. While the value stays a multiple of
                        // 15, it cannot go negative this way.
                        if(getValue() <= 0)
                        {
                            ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 0.75f);
                            return;
                        }
                        setValue(getValue() - 15);
                    }

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1.0f);
                    ItemStack clickedItem = event.getCurrentItem();
                    // The whole lore is rebuilt from getLore(), so the value line and the
                    // description always come from the same code.
                    clickedItem.setItemMeta(ItemBuilder.setLore(clickedItem, getLore()).getItemMeta());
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
     * @return Slot-Nummer im GUI
     */
    @Override
    public int getSlot() {
        // The other settings here use slots 15, 22, 28 and 40.
        return 4;
    }

    /**
     * Erstellt die Lore (Beschreibung) für das GUI-Icon.
     *
     * <p>Die Lore enthält:</p>
     * <ul>
     *   <li>Aktuellen Wert (Manuell oder in Sekunden)</li>
     *   <li>Beschreibung der Funktion samt Interaktionshinweisen</li>
     * </ul>
     *
     * <p>Der Wert wird unterschiedlich formatiert:</p>
     * <ul>
     *   <li><b>0 Sekunden:</b> "Manually"</li>
     *   <li><b>Andere Werte:</b> übersetzter Text, Fallback "Xsec" (z.B. "30sec")</li>
     * </ul>
     *
     * @return Liste mit IChatBaseComponent-Objekten als Lore
     */
    private List<IChatBaseComponent> getLore() {
        // A value of 0 shows the literal text "Manually". Any other value uses the key options.sec
        // with the value as its argument and a fallback text, so 45 gives "45sec". The value line
        // comes first, followed by the description.
        return Stream.concat(Stream.of(Translation.value((getValue() == 0 ? IChatBaseComponent.b("Manually") : IChatBaseComponent.a("options.sec", getValue() + "sec", getValue())).a(style -> style.a(EnumChatFormat.j).b(false)), EnumChatFormat.h)), Arrays.stream(getDescription(true))).toList();
    }

    /**
     * Gibt die beschreibenden Texte für die Option zurück.
     *
     * <p>Die Beschreibung erklärt, wie die Server-Neustart-Zeit funktioniert,
     * einschließlich der Bedeutung des Werts 0 (manueller Neustart) und der
     * Anpassungsoptionen.</p>
     *
     * @return Liste mit Triple-Objekten für Beschreibungstexte
     */
    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys() {
        // Lines 4 and 5 describe the same 15-second step the click handler uses, so they must
        // change together with it.
        return List.of(
                Triple.of("options.restart.description.1", "The time between finishing the game", false),
                Triple.of("options.restart.description.2", "and the server restart", false),
                Triple.of("options.restart.description.3", "(0 = manually with /restart)", false),
                Triple.of("options.restart.description.4", "Right click -> -15sec", true),
                Triple.of("options.restart.description.5", "Left click -> +15sec", true)
        );
    }
}
