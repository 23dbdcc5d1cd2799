/*
 * Boolean setting for the Nether, enabled by default. Its netherrack icon glints only while the
 * value is true and shows the enabled or disabled text followed by the description. A click passes
 * the clicked stack to handleBooleanSetting, plays a sound and then refreshes the settings view
 * through SettingsListener.updateInventory.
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

public final class NetherSetting extends BingoSetting<Boolean>
{
    NetherSetting()
    {
    }

    @Override
    public Boolean getDefaultValue()
    {
        return true;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.NETHERRACK)
                       .setName(IChatBaseComponent.b("Nether").a(style -> style.a(EnumChatFormat.o).b(false)))
                       .setEnchantmentGlint(getValue())
                       .setLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                       .addLore(getDescription(true))
                       .setClickHandler("nether", event ->
                       {
                           // Handling runs before the refresh, so updateInventory runs after the
                           // setting has been handled.
                           handleBooleanSetting(this, event.getCurrentItem());
                           ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                           SettingsListener.updateInventory(event);
                       });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // Summary line made of "Nether: " followed by the enabled or disabled text for the current
        // value.
        return IChatBaseComponent.b("Nether").a(style -> style.a(EnumChatFormat.h).b(false))
                       .b(IChatBaseComponent.b(": ").b(getValue() ? Translation.ENABLED : Translation.DISABLED));
    }

    @Override
    public int getSlot()
    {
        // Fixed slot 11 in the settings inventory.
        return 11;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        // Each entry pairs a key with its text, and the three lines form one description read in
        // order.
        return List.of(Triple.of("options.nether.description.1", "If disabled, the Nether cannot be entered", false),
                       Triple.of("options.nether.description.2", "(This will also automatically filter out all", false),
                       Triple.of("options.nether.description.3", " Nether-related and End-related objects)", false));
    }
}
