// Stand-in for the server host: the kinds of inventory windows, written from the plug-in's calls.
package org.bukkit.event.inventory;

public enum InventoryType
{
    CHEST(27, "Chest"),
    DROPPER(9, "Dropper"),
    HOPPER(5, "Hopper"),
    FURNACE(3, "Furnace"),
    WORKBENCH(10, "Crafting"),
    SMITHING(4, "Upgrade Gear"),
    CRAFTING(5, "Crafting"),
    PLAYER(41, "Player");

    private final int size;
    private final String title;

    InventoryType(int defaultSize, String defaultTitle)
    {
        this.size = defaultSize;
        this.title = defaultTitle;
    }

    public int getDefaultSize()
    {
        return size;
    }

    public String getDefaultTitle()
    {
        return title;
    }

    public enum SlotType
    {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
    }
}
