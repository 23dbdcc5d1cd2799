/*
 * Collects items that players pick up or click in an inventory. Clicks in the plugin's own menus
 * are cancelled and count for nothing, so items shown there cannot be taken or collected.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.commands.BingoCommand;
import de.prinevex.bingo.utils.eisutils.builder.RecipeInventory;
import de.prinevex.bingo.utils.eisutils.inventory.ScrollInventoryHolder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class CollectItemListener implements CollectListener<ItemStack>
{
    @EventHandler
    public void onPickup(EntityPickupItemEvent event)
    {
        // Pickups by mobs and other non-player entities are ignored.
        if(!(event.getEntity() instanceof Player player))
            return;

        collect(event.getItem().getItemStack(), player);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event)
    {
        if(!(event.getWhoClicked() instanceof Player player))
            return;

        // A click outside any inventory has no clicked inventory and is ignored.
        if(event.getClickedInventory() == null)
            return;

        // Recipe views, team views and bingo command menus, scrollable or not, only display items,
        // so the click is cancelled before collect can see the item.
        if (event.getClickedInventory().getHolder() instanceof RecipeInventory
                || event.getClickedInventory().getHolder() instanceof BingoTeam.BingoTeamInventoryHolder
                || (event.getClickedInventory().getHolder() instanceof ScrollInventoryHolder<?> scrollInventoryHolder
                && scrollInventoryHolder.holder() instanceof BingoCommand)
                || event.getClickedInventory().getHolder() instanceof BingoCommand)
        {
            event.setCancelled(true);
            return;
        }

        // The current item is the stack in the clicked slot; it is collected whatever kind of
        // click it was.
        ItemStack item = event.getCurrentItem();
        if(item != null)
            collect(item, player);
    }
}
