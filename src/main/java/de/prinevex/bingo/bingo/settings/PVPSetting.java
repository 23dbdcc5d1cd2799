/*
 * Boolean PVP setting, disabled by default. Its diamond-sword icon has its attributes cleared,
 * glints only while the value is true, and shows the enabled or disabled text plus the
 * description. A click passes the clicked stack to handleBooleanSetting, plays a sound and then
 * refreshes the settings view through SettingsListener.updateInventory.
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

public final class PVPSetting extends BingoSetting<Boolean>
{
    PVPSetting()
    {
    }

    @Override
    public Boolean getDefaultValue()
    {
        return false;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.DIAMOND_SWORD)
                       .setName(IChatBaseComponent.b("PVP").a(style -> style.a(EnumChatFormat.o).b(false)))
                       .setEnchantmentGlint(getValue())
                       .clearAttributes()
                       .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                       .addLore(getDescription(true))
                       .setClickHandler("pvp", event ->
                       {
                           // Handling comes before the refresh, so updateInventory runs after the
                           // setting has been handled.
                           handleBooleanSetting(this, event.getCurrentItem());
                           ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                           SettingsListener.updateInventory(event);
                       });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // Summary line made of "PVP: " followed by the enabled or disabled text for the current
        // value.
        return IChatBaseComponent.b("PVP").a(style -> style.a(EnumChatFormat.h).b(false))
                       .b(IChatBaseComponent.b(": ").b(getValue() ? Translation.ENABLED : Translation.DISABLED));
    }

    @Override
    public int getSlot()
    {
        // Fixed slot 38 in the settings inventory.
        return 38;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        // Two description lines, each a key paired with its text, read in order.
        return List.of(Triple.of("options.pvp.description.1", "If disabled, players cannot take", false),
                       Triple.of("options.pvp.description.2", "damage from other players", false));
    }
}
