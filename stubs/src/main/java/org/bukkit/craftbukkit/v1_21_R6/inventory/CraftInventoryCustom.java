// Stand-in for the server host: an inventory with a holder, type and title, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryCustom implements Inventory
{
    /**
     * Every item stacks to 64 in this stub, unlike CraftBukkit, whose addItem also caps each slot
     * by the item's own maximum stack size, such as 16 for ender pearls.
     */
    private static final int MAX_STACK = 64;

    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    protected final ItemStack[] items;

    public CraftInventoryCustom(InventoryHolder holder, int size, String title)
    {
        this(holder, InventoryType.CHEST, size, title);
    }

    public CraftInventoryCustom(InventoryHolder holder, InventoryType type, String title)
    {
        this(holder, type, type.getDefaultSize(), title);
    }

    protected CraftInventoryCustom(InventoryHolder holder, InventoryType type, int size, String title)
    {
        this.holder = holder;
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle()
    {
        return title;
    }

    @Override public int getSize() { return items.length; }

    @Override public ItemStack getItem(int index) { return items[index]; }

    @Override
    public void setItem(int index, ItemStack item)
    {
        items[index] = item == null || item.getType().isAir() ? null : item.clone();
    }

    @Override
    public ItemStack[] getContents()
    {
        return Arrays.copyOf(items, items.length);
    }

    @Override
    public void setContents(ItemStack[] contents)
    {
        // Entries past the inventory's size are dropped here, unlike CraftBukkit, which throws
        // IllegalArgumentException for a longer array.
        for (int i = 0; i < items.length; i++)
            setItem(i, i < contents.length ? contents[i] : null);
    }

    /** How many slots addItem fills (all, or the player's storage and hotbar). */
    protected int storageSize()
    {
        return items.length;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks)
    {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++)
        {
            int amount = stacks[i].getAmount();
            for (int slot = 0; slot < storageSize() && amount > 0; slot++)
                if (items[slot] != null && items[slot].isSimilar(stacks[i]) && items[slot].getAmount() < MAX_STACK)
                {
                    int moved = Math.min(amount, MAX_STACK - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    amount -= moved;
                }
            for (int slot = 0; slot < storageSize() && amount > 0; slot++)
                if (items[slot] == null)
                {
                    int moved = Math.min(amount, MAX_STACK);
                    items[slot] = stacks[i].clone();
                    items[slot].setAmount(moved);
                    amount -= moved;
                }
            if (amount > 0)
            {
                ItemStack rest = stacks[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    @Override public void clear() { Arrays.fill(items, null); }

    @Override public void clear(int index) { items[index] = null; }

    @Override public InventoryHolder getHolder() { return holder; }

    @Override public InventoryType getType() { return type; }
}
