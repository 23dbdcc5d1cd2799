/*
 * Holds the game difficulty as a BingoDifficulty, which defaults to NORMAL. The icon lists every
 * difficulty from BingoDifficulty.getAll() and shows the current one without the extra format the
 * others get. A left-click moves to next(false) and any other click to prev(false). After each
 * click the whole lore is rebuilt and the inventory refreshed. The value is saved as the enum
 * constant's name and read back with valueOf.
 */
package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.listener.SettingsListener;
import de.prinevex.bingo.utils.BingoDifficulty;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class DifficultySetting extends BingoSetting<BingoDifficulty>
{
    DifficultySetting() {}

    @Override
    public BingoDifficulty getDefaultValue()
    {
        // Used until a stored name is loaded or a click changes the value.
        return BingoDifficulty.NORMAL;
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.BEACON).setName(IChatBaseComponent.b("Difficulty").a(style -> style
                        .a(EnumChatFormat.o).b(false)))
                .setLore(getLore().toArray(IChatBaseComponent[]::new))
                .addLore(getDescription(true))
                .setClickHandler("difficulty", event ->
                {
                    // Only a left-click counts as forward; right, middle and other clicks all step
                    // backward.
                    setValue(event.getClick().isLeftClick() ? getValue().next(false) : getValue().prev(false));

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1);

                    ItemStack itemStack = event.getCurrentItem();
                    // The whole lore is rebuilt rather than one line, because the highlight moves
                    // between difficulty lines; the description is appended again after them.
                    itemStack.setItemMeta(
                            ItemBuilder.setLore(
                                    itemStack,
                                    Stream.concat(
                                            getLore().stream(),
                                            Arrays.stream(getDescription(true))
                                    ).toList()
                            ).getItemMeta()
                    );

                    // Runs after the icon has been rebuilt, so the refresh works from the new
                    // lore.
                    SettingsListener.updateInventory(event);
                });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // The summary uses the difficulty's own name component after "Difficulty: ".
        return IChatBaseComponent.b("Difficulty").a(style -> style.a(EnumChatFormat.h).b(false))
                .b(IChatBaseComponent.b(": ").b(getValue().getName()));
    }

    private List<IChatBaseComponent> getLore()
    {
        // One lore line per difficulty, in the order that getAll returns; the list's length
        // therefore equals the number of difficulties.
        return Arrays.stream(BingoDifficulty.getAll())
                .<IChatBaseComponent>map(difficulty -> getValue() == difficulty ? difficulty.getName() : difficulty.getName().a(EnumChatFormat.h))
                .toList();
    }

    @Override
    public int getSlot()
    {
        // Fixed menu position of the Difficulty icon.
        return 33;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        return List.of(
                Triple.of("options.difficulty.description.1", "Sets the difficulty of the Game", false),
                Triple.of("options.difficulty.description.2", "(Difficulties can be set via " + ChatColor.YELLOW + "Manage Objects" + ChatColor.GRAY + ")", false)
        );
    }

    @Override
    public Object serialize(BingoDifficulty value)
    {
        // Stores the constant's name, for example "NORMAL", so the config holds a plain string.
        return value.name();
    }

    @Override
    public BingoDifficulty deserialize(Object object)
    {
        // An unknown name makes valueOf throw IllegalArgumentException, which the loader's catch
        // clause does not handle.
        return BingoDifficulty.valueOf(object.toString());
    }
}
