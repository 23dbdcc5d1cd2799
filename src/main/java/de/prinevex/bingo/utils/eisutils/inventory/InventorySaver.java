package de.prinevex.bingo.utils.eisutils.inventory;

import de.prinevex.bingo.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

/**
 * A Bukkit event listener that tracks player inventory views to allow for back navigation.
 *
 */
public class InventorySaver implements Listener
{

    /**
     * A map storing the player-specific inventory history.
     */
    public static final HashMap<HumanEntity, List<InventoryView>> map = new HashMap<>();

    /**
     * Constructor for the InventorySaver listener.
     * Registers the listener with the given plugin.
     *
     * @param plugin The plugin instance associated with the listener.
     */
    public InventorySaver(Plugin plugin)
    {
        // Each construction registers again, so build this listener once per plugin.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Retrieves the previous inventory view for a player.
     *
     * @param humanEntity The entity (player) whose inventory history to retrieve.
     * @param before      The number of inventory states to go back in history.
     * @return The previous inventory view, or null if out of bounds.
     */
    public static InventoryView getInventoryView(HumanEntity humanEntity, int before)
    {
        // Any exception, such as a negative index, yields null instead of propagating.
        try
        {
            List<InventoryView> list = map.getOrDefault(humanEntity, new ArrayList<>());
            // before = 0 gives the newest view. With 3 stored views and before = 1, index 1 is
            // returned.
            return list.get(list.size() - 1 - before);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Checks if a player has a valid inventory view at a given history level.
     *
     * @param humanEntity The entity (player) to check.
     * @param before      The number of inventory states to go back.
     * @return True if an inventory view exists at that level.
     */
    public static boolean isInventoryView(HumanEntity humanEntity, int before)
    {
        return getInventoryView(humanEntity, before) != null;
    }

    /**
     * Event handler triggered when a player opens an inventory.
     *
     * @param event The inventory open event.
     */
    @EventHandler
    public void onOpen(InventoryOpenEvent event)
    {
        // Titles are compared ignoring case. Opening an already tracked title trims the history
        // instead of adding to it.
        if (contains(event.getPlayer(), event.getView().getTitle()))
        {
            List<InventoryView> list = map.getOrDefault(event.getPlayer(), new ArrayList<>());
            int index = list.indexOf(getView(event.getPlayer(), event.getView().getTitle()));
            // This keeps the entries up to and including the first match. History [A, B, C] with B
            // reopened leaves [A, B]; the stored list is a view backed by the previous one.
            list = list.subList(0, index + 1);

            map.put(event.getPlayer(), list);
        }
        else
        {
            add(event.getPlayer(), event.getView());
        }
    }

    /**
     * Event handler triggered when a player closes an inventory.
     *
     * @param event The inventory close event.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent event)
    {
        // The check runs on a later tick, so it sees the view open after the close, not the
        // closing one; moving between menus keeps the history.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () ->
        {
            // When the player is back on their own inventory view, titled "Crafting", the whole
            // history for that player is discarded.
            if (event.getPlayer().getOpenInventory().getTitle().equalsIgnoreCase("Crafting"))
                map.remove(event.getPlayer());
        }, 0L);
    }

    /**
     * Retrieves the inventory view if it exists.
     *
     * @param player The player to check.
     * @param title  The title of the inventory to find.
     * @return The inventory view if found, null otherwise.
     */
    private InventoryView getView(HumanEntity player, String title)
    {
        List<InventoryView> list = map.getOrDefault(player, new ArrayList<>());

        // Returns the first match, scanning from oldest to newest.
        for (InventoryView view : list)
            if (view.getTitle().equalsIgnoreCase(title)) return view;

        return null;
    }

    /**
     * Checks if the inventory with the given title is already tracked.
     *
     * @param player The player to check.
     * @param title  The title of the inventory.
     * @return True if the inventory is tracked.
     */
    private boolean contains(HumanEntity player, String title)
    {
        return getView(player, title) != null;
    }

    /**
     * Adds an inventory view to the player's history.
     *
     * @param player The player whose inventory history to update.
     * @param view   The inventory view to add.
     */
    private void add(HumanEntity player, InventoryView view)
    {
        // A player seen for the first time gets a fresh list, which put then stores.
        List<InventoryView> list = map.getOrDefault(player, new ArrayList<>());
        list.add(view);
        map.put(player, list);
    }
}
