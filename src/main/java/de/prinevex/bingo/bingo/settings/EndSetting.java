/*
 * Holds the End on/off setting, which defaults to false. A click flips it through the shared
 * boolean helper, plays a sound and refreshes the inventory through SettingsListener. The summary
 * reads "End: " followed by Enabled or Disabled, and the icon glints while the setting is on.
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

public final class EndSetting extends BingoSetting<Boolean>
{
    EndSetting() {}

    @Override
    public Boolean getDefaultValue()
    {
        // Off by default, so the End stays disabled until someone turns it on.
        return false;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.END_STONE)
                .setName(IChatBaseComponent.b("End").a(style -> style
                        .a(EnumChatFormat.o).b(false)))
                .setEnchantmentGlint(getValue())
                .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                .addLore(getDescription(true))
                .setClickHandler("end", event ->
                {
                    // Toggles the value and patches the clicked icon's first lore line before the
                    // refresh.
                    handleBooleanSetting(this, event.getCurrentItem());

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1);
                    // Runs after the item edit so the refresh works from the updated icon.
                    SettingsListener.updateInventory(event);
                });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // The same label-plus-state layout as the other boolean settings.
        return IChatBaseComponent.b("End")
                .a(style -> style.a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(getValue() ? Translation.ENABLED : Translation.DISABLED));
    }

    @Override
    public int getSlot()
    {
        // Fixed menu position of the End icon.
        return 20;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        // Both description lines use false as the triple's flag passed to getDescription.
        return List.of(
                Triple.of("options.end.description.1", "If disabled, the End cannot be entered", false),
                Triple.of("options.end.description.2", "(This will also automatically filter out all End-related objects)", false)
        );
    }
}
