package de.prinevex.bingo.utils.eisutils.inventory;

import de.prinevex.bingo.utils.eisutils.builder.ScrollInventory;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The interface Scroll inventory event.
 */
public interface ScrollInventoryEvent
{
    /**
     * Call.
     *
     * @param event the event
     * @param scrollInventory the scroll inventory
     */
    void call(InventoryClickEvent event, ScrollInventory scrollInventory);
}
