/*
 * Holds the Damage on/off setting, which defaults to false. A click flips it through the shared
 * boolean helper, plays a sound and refreshes the inventory through SettingsListener. Its summary
 * line reads "Damage: " followed by Enabled or Disabled, and KeepInventorySetting reads its value
 * to decide whether to show its own summary line.
 */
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

public final class DamageSetting extends BingoSetting<Boolean>
{
    DamageSetting() {}

    @Override
    public Boolean getDefaultValue()
    {
        // Off by default, so KeepInventorySetting's summary line is hidden until this setting or
        // PVP is turned on.
        return false;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.REDSTONE)
                .setName(IChatBaseComponent.b("Damage").a(style -> style
                        .a(EnumChatFormat.o).b(false)))
                .setEnchantmentGlint(getValue())
                .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                .addLore(getDescription(true))
                .setClickHandler("damage", event ->
                {
                    // Toggles the value and patches the clicked icon in place before the inventory
                    // refresh below.
                    handleBooleanSetting(this, event.getCurrentItem());

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1);
                    // The refresh runs after the item edit, so it works from the toggled icon.
                    SettingsListener.updateInventory(event);
                });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // The label and the state text are joined as ": Enabled" or ": Disabled" after "Damage".
        return IChatBaseComponent.b("Damage").a(style -> style
                        .a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(getValue() ? Translation.ENABLED : Translation.DISABLED));
    }

    @Override
    public int getSlot()
    {
        // Fixed menu position of the Damage icon.
        return 29;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        // Both description lines pass false as the triple's flag.
        return List.of(
                Triple.of("options.damage.description.1", "If disabled, players cannot take damage", false),
                Triple.of("options.damage.description.2", "(Except from other players, see PVP)", false)
        );
    }
}
