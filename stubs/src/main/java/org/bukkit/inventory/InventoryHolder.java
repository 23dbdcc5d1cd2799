// Stand-in for the server host: something that owns an inventory, written from the plug-in's calls.
package org.bukkit.inventory;

public interface InventoryHolder
{
    Inventory getInventory();
}
