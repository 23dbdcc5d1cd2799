/*
 * Holds the integer setting for how many objects a game uses, which defaults to 9. A left-click on
 * the icon adds one and a right-click subtracts one, but the value never drops below 1. After a
 * change, only the first lore line of the clicked item is rewritten, and SettingsListener
 * refreshes the inventory. The summary line reads "Amount of Objects: " followed by the value.
 */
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

public final class AmountOfObjectsSetting extends BingoSetting<Integer>
{
    AmountOfObjectsSetting() {}

    @Override
    public Integer getDefaultValue()
    {
        // This default is returned until a value is stored in the shared map.
        return 9;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.CHEST)
                .setName(IChatBaseComponent.b("Amount of Objects").a(style -> style
                        .a(EnumChatFormat.o).b(false)))
                .setLore(Translation.value(ChatColor.GOLD + String.valueOf(getValue()), EnumChatFormat.h))
                .addLore(getDescription(true))
                .setClickHandler("amount-of-objects", clickEvent ->
                {
                    // Increments have no upper bound; each left-click adds exactly one.
                    if (clickEvent.getClick().isLeftClick())
                        setValue(getValue() + 1);
                    else if (clickEvent.getClick().isRightClick())
                    {
                        // Lower floor is 1: a right-click at 2 gives 1, and a right-click at 1
                        // plays a lower-pitched sound (0.75) and returns before the lore or
                        // inventory is touched.
                        if (getValue() > 1)
                            setValue(getValue() - 1);
                        else
                        {
                            ((Player) clickEvent.getWhoClicked()).playSound(clickEvent.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 0.75f);
                            // Returning here skips the confirmation sound, the lore rewrite and
                            // the inventory refresh.
                            return;
                        }
                    }

                    ((Player) clickEvent.getWhoClicked()).playSound(clickEvent.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1);

                    ItemStack itemStack = clickEvent.getCurrentItem();
                    // Index 0 is the value line because getIcon puts it first with setLore and
                    // appends the description after it.
                    List<IChatBaseComponent> list = ItemBuilder.getLore(itemStack);
                    // Replacing only index 0 keeps the description lines below it unchanged.
                    list.set(0, Translation.value(ChatColor.GOLD + String.valueOf(getValue()), EnumChatFormat.h));
                    // The rebuilt meta is written back onto the same ItemStack that the event
                    // holds.
                    itemStack.setItemMeta(ItemBuilder.setLore(itemStack, list).getItemMeta());

                    // Runs after the item is edited, so the refresh works from the updated icon.
                    SettingsListener.updateInventory(clickEvent);
                });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // Example: with value 12 the summary reads "Amount of Objects: 12", with the number in
        // blue.
        return IChatBaseComponent.b("Amount of Objects").a(style -> style.a(EnumChatFormat.h).b(false)).f(": " + ChatColor.BLUE + getValue());
    }

    @Override
    public int getSlot()
    {
        // Fixed position of this icon in the settings menu.
        return 24;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        return List.of(
                Triple.of("options.amountOfObjects.description.1", "Amount of Objects in the game", false),
                Triple.of("options.amountOfObjects.description.2", "that need to be found, completed, ...", false),
                Triple.of("options.amountOfObjects.description.3", "Right-click -> -1", true),
                Triple.of("options.amountOfObjects.description.4", "Left-click -> +1", true)
        );
    }
}
