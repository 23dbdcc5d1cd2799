/*
 * Holds the Allow Enchantments on/off setting, which defaults to true. Its icon's click handler
 * flips the value through the shared boolean helper and plays a sound. When the click happens
 * inside a scroll inventory that wraps a manage-objects holder, the handler also copies the
 * updated item into that scroll inventory's hotbar 3. It then pushes the same item into the same
 * slot for every other online operator whose open top inventory shows the same object class.
 * Unlike most settings here, it reports slot -1 and no summary text.
 */
package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ScrollInventory;
import de.prinevex.bingo.utils.eisutils.inventory.ScrollInventoryHolder;
import de.prinevex.bingo.utils.lang.Translation;

import java.util.List;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.permissions.ServerOperator;

public final class AllowEnchantmentsSetting extends BingoSetting<Boolean>
{
    /**
     * Package-private on purpose: BingoSetting's static initializer creates the single instance
     * reflectively through this constructor.
     */
    AllowEnchantmentsSetting() {}

    @Override
    public Boolean getDefaultValue()
    {
        return true;
    }

    @Override
    public ItemBuilder getIcon()
    {
        // The glint and the first lore line reflect getValue() only when the icon is built; later
        // clicks edit the clicked ItemStack directly instead of rebuilding the icon.
        return new ItemBuilder(Material.ENCHANTING_TABLE).setEnchantmentGlint(getValue())
                .setName(IChatBaseComponent.b("Allow Enchantments").a(style -> style
                        .a(EnumChatFormat.l).b(false)))
                .addLore(getValue() ? Translation.ENABLED : Translation.DISABLED)
                .addLore(getDescription(true))
                .setClickHandler("allow-enchantments", inventoryClickEvent ->
                {
                    // After this call the clicked item's first lore line already shows the new
                    // state, so the code below can copy getCurrentItem() as it is.
                    handleBooleanSetting(this, inventoryClickEvent.getCurrentItem());

                    ((Player) inventoryClickEvent.getWhoClicked()).playSound(inventoryClickEvent.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1);

                    // Clicks outside a scroll inventory stop at the next check, after the toggle
                    // and sound have already happened.
                    InventoryHolder clickedHolder = inventoryClickEvent.getClickedInventory().getHolder();
                    // The record pattern binds both the wrapped holder and the scroll inventory,
                    // and both are needed further down.
                    if (!(clickedHolder instanceof ScrollInventoryHolder(InventoryHolder wrappedHolder, ScrollInventory scrollInventory)))
                        return;

                    // Only object-management views go on; the object class is captured so that
                    // other viewers can be matched against it.
                    if (!(wrappedHolder instanceof ManageObjectsSetting.ManageObjectsHolder(Class<? extends BingoObject<?>> clazz)))
                        return;

                    // Stores the already-toggled item as hotbar 3, so the scroll inventory's own
                    // copy matches what the clicker now sees.
                    scrollInventory.replaceHotbar(3, new ScrollInventory.Hotbar(3, inventoryClickEvent.getCurrentItem()));

                    // Mirror the change to other operators viewing the same object list
                    Bukkit.getOnlinePlayers().stream()
                            .filter(player -> !player.equals(inventoryClickEvent.getWhoClicked()))
                            .filter(ServerOperator::isOp)
                            .filter(player ->
                            {
                                // A player with no top inventory is skipped rather than
                                // dereferenced.
                                Inventory inventory = player.getOpenInventory().getTopInventory();
                                if (inventory == null)
                                    return false;
                                InventoryHolder topHolder = inventory.getHolder();
                                if (!(topHolder instanceof ScrollInventoryHolder<?> scrollInventoryHolder))
                                    return false;
                                InventoryHolder holder = scrollInventoryHolder.holder();
                                if (!(holder instanceof ManageObjectsSetting.ManageObjectsHolder(Class<? extends BingoObject<?>> viewedClass)))
                                    return false;
                                // Matching is by class equality, so operators browsing a different
                                // object class keep their view unchanged.
                                return viewedClass.equals(clazz);
                            })
                            .forEach(player -> player.getOpenInventory().setItem(inventoryClickEvent.getSlot(), inventoryClickEvent.getCurrentItem()));
                });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        // No summary line is produced for this setting.
        return null;
    }

    @Override
    public int getSlot()
    {
        // -1 is returned in place of a real menu position.
        return -1;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        // In each triple the left part is the translation key, the middle part the fallback text,
        // and the right part the flag that getDescription passes to the style call.
        return List.of(
                Triple.of("options.allowEnchantments.description.1", "If enabled, Items might be enchanted", false),
                Triple.of("options.allowEnchantments.description.2", "(Only Items which can be enchanted, like a sword)", false)
        );
    }
}
