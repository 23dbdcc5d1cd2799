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
 * Setting für die Sättigungs-Option.
 * Wenn ausgeschaltet, verlieren Spieler keinen Hunger
 */
public final class SaturationSetting extends BingoSetting<Boolean> {

    /**
     * Standard-Konstruktor
     */
    SaturationSetting() {}

    /**
     * Gibt den Standardwert für die Sättigungs-Option zurück.
     *
     * <p>Standardmäßig ist die Sättigungsmechanik aktiviert, damit Spieler
     * Hunger verlieren können.</p>
     *
     * @return Der Standardwert (true)
     */
    @Override
    public Boolean getDefaultValue() {
        // True means players lose hunger as normal. False stops hunger loss, as the description
        // line states.
        return true;
    }

    /**
     * Erstellt das GUI-Icon für die Sättigungs-Option.
     *
     * <p>Das Icon wird als Verrottetes Fleisch dargestellt. Der Status wird
     * durch Enchantment-Glow angezeigt:</p>
     * <ul>
     *   <li><b>Mit Glow:</b> Sättigung ist aktiviert</li>
     *   <li><b>Ohne Glow:</b> Sättigung ist deaktiviert</li>
     * </ul>
     *
     * @return ItemBuilder für das GUI-Icon
     */
    @Override
    public ItemBuilder getIcon()
    {
        // The glint and the ENABLED/DISABLED lore line are taken from the value when the icon is
        // built.
        return new ItemBuilder(Material.ROTTEN_FLESH)
                .setName(IChatBaseComponent.b("Saturation").a(style -> style.a(EnumChatFormat.o).b(false)))
                .setEnchantmentGlint(getValue())
                .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                .addLore(getDescription(true))
                .setClickHandler("saturation",
                        event ->
                        {
                            // Any click type reaches this point. There is no left/right
                            // distinction as the integer settings have.
                            handleBooleanSetting(this, event.getCurrentItem());
                            ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(),
                                    Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1.0f);
                            // This runs last, after the item change and the sound.
                            SettingsListener.updateInventory(event);
                        });
    }

    /**
     * Erstellt den lesbaren Settings-Text für die Sättigungs-Option.
     *
     * <p>Zeigt den aktuellen Status der Sättigungsmechanik in der Zusammenfassung
     * aller Spieleinstellungen an.</p>
     *
     * @return IChatBaseComponent mit dem Status (aktiviert/deaktiviert)
     */
    @Override
    public IChatBaseComponent getSettingsText() {
        // A component is always returned, so saturation appears in the summary whether it is on or
        // off.
        return IChatBaseComponent.b("Saturation").a(style -> style.a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(getValue() ? Translation.ENABLED : Translation.DISABLED));
    }

    /**
     * Gibt den Slot im GUI zurück, an dem die Option angezeigt wird.
     *
     * @return Slot-Nummer im GUI
     */
    @Override
    public int getSlot() {
        // The other settings here use slots 4, 15, 22 and 40.
        return 28;
    }

    /**
     * Gibt die beschreibenden Texte für die Option zurück.
     *
     * <p>Die Beschreibung erklärt, was die Sättigungsmechanik bewirkt:
     * wenn sie ausgeschaltet ist, verlieren Spieler keinen Hunger.</p>
     *
     * @return Liste mit Triple-Objekten für Beschreibungstexte
     */
    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys() {
        return List.of(
                Triple.of("options.saturation.description.1", "If disabled, players will not lose hunger", false)
        );
    }
}
