/*
 * Holds the Keep Inventory on/off setting, which defaults to true. A click flips it through the
 * shared boolean helper, plays a sound and refreshes the inventory through SettingsListener. Its
 * summary line depends on two other settings: it appears only while DamageSetting or PVPSetting is
 * enabled. The icon glints while the setting is on, and its first lore line shows the state.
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

public final class KeepInventorySetting extends BingoSetting<Boolean>
{
    KeepInventorySetting() {}

    @Override
    public Boolean getDefaultValue()
    {
        // On by default, although the summary line stays hidden while Damage and PVP are both off.
        return true;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.TOTEM_OF_UNDYING)
                .setName(IChatBaseComponent.b("Keep Inventory").a(style -> style
                        .a(EnumChatFormat.o).b(false)))
                .setEnchantmentGlint(getValue())
                .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                .addLore(getDescription(true))
                .setClickHandler("keep-inventory", event ->
                {
                    // Flips the stored value and rewrites the clicked icon's glint and first lore
                    // line in place.
                    handleBooleanSetting(this, event.getCurrentItem());

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1);
                    // Called after the item edit so the refresh works from the toggled icon.
                    SettingsListener.updateInventory(event);
                });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // While both Damage and PVP are off this returns null and the line is left out of the
        // summary, whatever this setting's value.
        return BingoSetting.getSetting(DamageSetting.class).getValue() || BingoSetting.getSetting(PVPSetting.class).getValue() ? IChatBaseComponent.b("Keep Inventory")
                .a(style -> style.a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(getValue() ? Translation.ENABLED : Translation.DISABLED)) : null;
    }

    @Override
    public int getSlot()
    {
        // Fixed menu position of the Keep Inventory icon.
        return 37;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        // The third line repeats, as player-facing text, the dependency that getSettingsText
        // applies in code.
        return List.of(
                Triple.of("options.keepInventory.description.1", "If enabled, the inventory will", false),
                Triple.of("options.keepInventory.description.2", "not be cleared when a player dies", false),
                Triple.of("options.keepInventory.description.3", "(PVP or Damage has to be enabled)", false)
        );
    }
}
