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
 * Setting für die Spielzeit-Option.
 * Definiert die Dauer des Bingo-Spiels. 0 = unbegrenzte Zeit
 */
public final class TimeSetting extends BingoSetting<Integer> {

    /**
     * Standard-Konstruktor
     */
    TimeSetting() {}

    /**
     * Gibt den Standardwert für die Spielzeit zurück.
     *
     * <p>Standardmäßig sind 30 Minuten Spielzeit eingestellt. 0 bedeutet
     * unbegrenzte Spielzeit.</p>
     *
     * @return Der Standardwert in Minuten (30)
     */
    @Override
    public Integer getDefaultValue() {
        // The value is in minutes, and 0 means no time limit. It is a multiple of 15, so the
        // 15-minute steps can land exactly on 0.
        return 30;
    }

    /**
     * Erstellt das GUI-Icon für die Zeit-Option.
     *
     * <p>Das Icon wird als Uhr dargestellt. Der Spieler kann mit Links-/Rechtsklick
     * die Zeit anpassen:</p>
     * <ul>
     *   <li><b>Linksklick:</b> Erhöht um 15 Minuten</li>
     *   <li><b>Rechtsklick:</b> Verringert um 15 Minuten (Minimum: 0)</li>
     * </ul>
     *
     * @return ItemBuilder für das GUI-Icon
     */
    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.CLOCK)
                .setName(IChatBaseComponent.b("Time").a(style -> style.a(EnumChatFormat.g).b(false)))
                .setLore(getLore().toArray(IChatBaseComponent[]::new))
                .setClickHandler("time", event ->
                {
                    // Each left-click adds 15 with no upper bound, for example 30 to 45 to 60. A
                    // click that is neither left nor right only replays the sound and refreshes
                    // the lore.
                    if(event.getClick().isLeftClick())
                        setValue(getValue() + 15);
                    else if(event.getClick().isRightClick())
                    {
                        // Starting from 30, right-clicks go 30 to 15 to 0, and the next one is
                        // refused with the lower 0.75 pitch. Because 0 means infinite, the guard
                        // stops a finite time from turning into a negative one.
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
     * Erstellt den lesbaren Settings-Text für die Zeit-Option.
     *
     * <p>Zeigt die aktuelle Spielzeit in der Zusammenfassung
     * aller Spieleinstellungen an.</p>
     *
     * @return IChatBaseComponent mit der Spielzeit
     */
    @Override
    public IChatBaseComponent getSettingsText() {
        // A value of 0 is shown as Translation.INFINITE. Any other value uses options.min with a
        // fallback such as "45min".
        return IChatBaseComponent.b("Time").a(style -> style.a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(getValue() == 0 ? Translation.INFINITE : IChatBaseComponent.a("options.min", getValue() + "min", getValue()).a(style -> style.a(EnumChatFormat.g).b(false))));
    }

    /**
     * Erstellt die Lore (Beschreibung) für das GUI-Icon.
     *
     * <p>Die Lore enthält:</p>
     * <ul>
     *   <li>Aktuellen Zeitwert</li>
     *   <li>Beschreibung der Funktion samt Interaktionshinweisen</li>
     * </ul>
     *
     * <p>Der Wert wird unterschiedlich formatiert:</p>
     * <ul>
     *   <li><b>0 Minuten:</b> Translation.INFINITE</li>
     *   <li><b>Andere Werte:</b> übersetzter Text, Fallback "Xmin" (z.B. "30min")</li>
     * </ul>
     *
     * @return Liste mit IChatBaseComponent-Objekten als Lore
     */
    private List<IChatBaseComponent> getLore() {
        // This formats the value the same way as getSettingsText, so change both together to keep
        // the summary and the lore consistent.
        return Stream.concat(Stream.of(Translation.value((getValue() == 0 ? Translation.INFINITE : IChatBaseComponent.a("options.min", getValue() + "min", getValue())).a(style -> style.a(EnumChatFormat.j).b(false)), EnumChatFormat.h)), Arrays.stream(getDescription(true))).toList();
    }

    /**
     * Gibt den Slot im GUI zurück, an dem die Option angezeigt wird.
     *
     * @return Slot-Nummer im GUI
     */
    @Override
    public int getSlot() {
        // The other settings here use slots 4, 15, 28 and 40.
        return 22;
    }

    /**
     * Gibt die beschreibenden Texte für die Option zurück.
     *
     * <p>Die Beschreibung erklärt die Spielzeit-Option, insbesondere die
     * Bedeutung des Werts 0 (unbegrenzte Zeit).</p>
     *
     * @return Liste mit Triple-Objekten für Beschreibungstexte
     */
    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys() {
        // Lines 2 and 3 describe the same 15-minute step the click handler uses, so they must
        // change together with it.
        return List.of(
                Triple.of("options.time.description.1", "The time of the game (0 = infinite)", false),
                Triple.of("options.time.description.2", "Right click -> -15min", true),
                Triple.of("options.time.description.3", "Left click -> +15min", true)
        );
    }
}
