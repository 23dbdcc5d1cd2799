package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.listener.SettingsListener;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.lang.Translation;

import java.util.List;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Setting für den Randomizer-Modus.
 * Wenn aktiviert, werden alle Item-Drops eines Blocks zufällig gewählt
 */
public final class RandomizerSetting extends BingoSetting<Boolean> {

    /**
     * Standard-Konstruktor
     */
    RandomizerSetting() {}

    /**
     * Gibt den Standardwert für die Randomizer-Option zurück.
     *
     * <p>Standardmäßig ist der Randomizer-Modus ausgeschaltet.</p>
     *
     * @return Der Standardwert (false)
     */
    @Override
    public Boolean getDefaultValue() {
        return false;
    }

    /**
     * Erstellt das GUI-Icon für die Randomizer-Option.
     *
     * <p>Das Icon wird als Command Block Minecart dargestellt.</p>
     *
     * @return ItemBuilder für das GUI-Icon
     */
    @Override
    public ItemBuilder getIcon() {
        // The glint and the ENABLED/DISABLED lore line both come from the value at the moment the
        // icon is built.
        return new ItemBuilder(Material.COMMAND_BLOCK_MINECART)
                .setName(IChatBaseComponent.b("Randomizer").a(style -> style.a(EnumChatFormat.o).b(false)))
                .setEnchantmentGlint(getValue())
                .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                .addLore(getDescription(true))
                .setClickHandler("randomizer", event ->
                {
                    // Every click type is handled the same way, with no left/right distinction and
                    // no limit. This handler rebuilds no lore itself and passes the clicked item
                    // to handleBooleanSetting instead.
                    handleBooleanSetting(this, event.getCurrentItem());
                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1.0f);
                    // This runs last, after the item change and the sound.
                    SettingsListener.updateInventory(event);
                });
    }

    /**
     * Erstellt den lesbaren Settings-Text für die Randomizer-Option.
     *
     * <p>Zeigt den Randomizer-Status an, wenn dieser aktiviert ist. Bei
     * deaktiviertem Randomizer wird null zurückgegeben.</p>
     *
     * @return IChatBaseComponent mit dem Status oder null wenn deaktiviert
     */
    @Override
    public IChatBaseComponent getSettingsText()
    {
        // When the randomizer is off, no line is produced at all, whereas SaturationSetting always
        // reports its state.
        return getValue() ? IChatBaseComponent.b("Randomizer").a(style -> style.a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(Translation.ENABLED)) : null;
    }

    /**
     * Gibt den Slot im GUI zurück, an dem die Option angezeigt wird.
     *
     * @return Slot-Nummer im GUI
     */
    @Override
    public int getSlot() {
        // The other settings here use slots 4, 15, 22 and 28.
        return 40;
    }

    /**
     * Gibt die beschreibenden Texte für die Option zurück.
     *
     * <p>Die Beschreibung erklärt den Randomizer-Modus, seine Auswirkungen
     * auf Schwierigkeit und Dimensionen sowie die empfohlene Zeitbegrenzung.</p>
     *
     * @return Liste mit Triple-Objekten für Beschreibungstexte
     */
    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys() {
        // Lines 2 and 3 are one sentence split across two lore lines, so they must stay together
        // and in this order.
        return List.of(
                Triple.of("options.randomizer.description.1", "If enabled, all item drops from a block will be randomized", false),
                Triple.of("options.randomizer.description.2", "(This automatically sets the Difficulty to Hard and", false),
                Triple.of("options.randomizer.description.3", "enables the Nether as well as the End)", false),
                Triple.of("options.randomizer.description.4", "A time limit is recommended", true)
        );
    }
}
