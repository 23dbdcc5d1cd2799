package de.prinevex.bingo.listener;

import de.prinevex.bingo.manager.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.ServerOperator;

/**
 * Listener for settings inventory interactions. Synchronizes inventory changes across all operators
 * viewing the settings menu.
 */
public class SettingsListener
{

    /**
     * Updates all operators' views of the settings inventory when one operator makes changes. This
     * ensures all ops see current settings states.
     *
     * @param event The inventory click event from the settings menu
     */
    public static void updateInventory(InventoryClickEvent event)
    {
        // Clicks outside a slot, or into inventories without a holder, cannot belong to the
        // settings menu.
        if (event.getSlot() < 0 || event.getClickedInventory() == null
            || event.getClickedInventory().getHolder() == null)
            return;

        if (!(event.getClickedInventory().getHolder() instanceof SettingsManager))
            return;

        // The last eight slots are skipped. In a 54-slot menu, slots 46 to 53 do not sync, while
        // slot 45 still does.
        if (event.getSlot() > event.getClickedInventory().getSize() - 9)
            return;

        ItemStack clickedItem = event.getCurrentItem();
        // Items without meta, or with a hidden tooltip, are not synced.
        if (clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().isHideTooltip())
            return;

        // Only other operators who currently have the settings menu open as their top inventory
        // receive the change.
        Bukkit.getOnlinePlayers()
                .stream()
                .filter(player -> !player.equals(event.getWhoClicked()))
                .filter(ServerOperator::isOp)
                .filter(player ->
                {
                    Inventory opInv = player.getOpenInventory().getTopInventory();
                    return opInv != null && opInv.getHolder() instanceof SettingsManager;
                })
                .forEach(player ->
                        player.getOpenInventory().setItem(event.getSlot(), clickedItem));
    }
}
