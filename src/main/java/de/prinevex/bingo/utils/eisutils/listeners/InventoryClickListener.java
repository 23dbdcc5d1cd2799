package de.prinevex.bingo.utils.eisutils.listeners;

import de.prinevex.bingo.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Keeps the items of the plugin's menus in place. ItemBuilder.ItemListener runs the click handlers
 * of tagged items; this listener covers the clicks no handler takes: untagged items in a menu,
 * such as recipe results, found objects on the board or empty recipe slots, and clicks in the
 * player's own inventory that would move items into the menu or out of it.
 */
public class InventoryClickListener implements Listener
{
    @EventHandler
    public void onClick(InventoryClickEvent event)
    {
        Inventory top = event.getView().getTopInventory();
        if(!isMenu(top))
            return;

        // Nothing in a menu is ever taken or replaced. Tagged items are cancelled by ItemListener
        // too, which does no harm.
        if(event.getClickedInventory() == top)
        {
            event.setCancelled(true);
            return;
        }

        // In the player's own inventory, plain clicks stay allowed. A shift-click would move the
        // item into the menu and a double click could collect menu items onto the cursor.
        if(event.getClick().isShiftClick() || event.getClick() == ClickType.DOUBLE_CLICK)
            event.setCancelled(true);
    }

    /**
     * An inventory is a menu when its holder is one of the plugin's own classes: InventoryBuilder,
     * ScrollInventoryHolder, RecipeInventory and the holders the menus pass to InventoryBuilder.
     * Inventories without a holder, such as a team backpack, and those of the server's own
     * holders, such as players and chests, are left alone.
     *
     * @param inventory the top inventory of the view
     * @return whether it is one of the plugin's menus
     */
    private static boolean isMenu(Inventory inventory)
    {
        if(inventory == null)
            return false;

        InventoryHolder holder = inventory.getHolder();
        return holder != null && holder.getClass().getName().startsWith(Main.class.getPackageName() + ".");
    }
}
