package de.prinevex.bingo.utils.eisutils.builder;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.utils.eisutils.inventory.Arrow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.game.PacketPlayOutOpenWindow;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftHumanEntity;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftContainer;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftInventoryCustom;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * A builder class for creating and manipulating inventories, supporting animations, custom inventory
 * contents, and item management.
 */
public class InventoryBuilder implements InventoryHolder
{
    /**
     * Fixed at construction. getSize returns this value, while the slot arithmetic below reads
     * inventory.getSize() directly.
     */
    private final Inventory inventory;
    private final int size;

    /**
     * Creates an InventoryBuilder with a custom inventory size and title.
     *
     * @param inventorySize The size of the inventory.
     * @param title         The title of the inventory.
     */
    public InventoryBuilder(int inventorySize, String title)
    {
        // This builder becomes the inventory's holder, so getInventory hands back this same
        // inventory.
        inventory = new CraftInventoryCustom(this, inventorySize, title);
        size = inventorySize;
    }

    /**
     * Creates an InventoryBuilder with a custom inventory holder, size, and title.
     *
     * @param inventoryHolder The holder of the inventory.
     * @param inventorySize The size of the inventory.
     * @param title The title of the inventory.
     */
    public InventoryBuilder(InventoryHolder inventoryHolder, int inventorySize, String title)
    {
        inventory = new CraftInventoryCustom(inventoryHolder, inventorySize, title);
        size = inventorySize;
    }

    /**
     * Creates an InventoryBuilder with a custom inventory holder, type, and title.
     *
     * @param inventoryHolder The holder of the inventory.
     * @param inventoryType The type of the inventory.
     * @param title The title of the inventory.
     */
    public InventoryBuilder(InventoryHolder inventoryHolder, InventoryType inventoryType, String title)
    {
        inventory = new CraftInventoryCustom(inventoryHolder, inventoryType, title);
        // Size comes from the type's default, because no explicit size is given.
        size = inventoryType.getDefaultSize();
    }

    /**
     * Creates an InventoryBuilder from an existing inventory.
     *
     * @param inventory The existing inventory to use.
     */
    public InventoryBuilder(Inventory inventory)
    {
        this.inventory = inventory;
        size = inventory.getSize();
    }

    /**
     * Fills the inventory with normal placeholder items that cancel click events.
     *
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder normal()
    {
        // The key "cancel" is shared by every builder. setClickHandler keeps the first handler
        // registered under a key, so a later different consumer under "cancel" is never used.
        return normal("cancel", inventoryClickEvent -> inventoryClickEvent.setCancelled(true));
    }

    /**
     * Fills the inventory with placeholder items and sets a click handler.
     *
     * @param type  The type of the click handler.
     * @param event The event associated with the click handler.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder normal(String type, Consumer<InventoryClickEvent> event)
    {
        // A null itemToReplace makes replace fill only empty slots. Occupied slots keep their
        // items.
        return replace(null, new ItemBuilder(ItemBuilder.placeholder()).setClickHandler(type, event).build());
    }

    /**
     * Fills a range of slots in the inventory with a specified item.
     *
     * @param start The starting slot.
     * @param end   The ending slot.
     * @param item  The item to fill the slots with.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder fill(int start, int end, ItemStack item)
    {
        // Both bounds are inclusive: fill(0, 8, x) sets 9 slots. A null item clears the range.
        for (int i = start; i <= end; i++)
            inventory.setItem(i, item);
        return this;
    }

    /**
     * Sets an item at a specific slot in the inventory.
     *
     * @param slot The slot index.
     * @param item The item to set.
     * @return The modified InventoryBuilder.
     */

    public InventoryBuilder setItem(int slot, ItemStack item)
    {
        // Negative slots count from the end: -1 in a 54-slot inventory gives 53, and -9 gives 45.
        int itemSlot = slot;
        if (slot < 0)
            itemSlot = inventory.getSize() + slot;

        inventory.setItem(itemSlot, item);
        return this;
    }

    /**
     * Sets an item of a specific material at a specific slot in the inventory.
     *
     * @param slot     The slot index.
     * @param material The material of the item to set.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder setItem(int slot, Material material)
    {
        return setItem(slot, new ItemStack(material));
    }

    /**
     * Replaces occurrences of a specified item with another item in the inventory.
     *
     * @param itemToReplace The item to replace, or null for all empty slots.
     * @param newItem       The item to place in the matching slots.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder replace(ItemStack itemToReplace, ItemStack newItem)
    {
        // getItem is null for an empty slot. With a null itemToReplace only those slots change.
        // Otherwise isSimilar matches type and meta but ignores stack amount.
        for (int i = 0; i < inventory.getSize(); i++)
            if (inventory.getItem(i) == null)
            {
                if (itemToReplace == null)
                    setItem(i, newItem);
            }
            else if (inventory.getItem(i).isSimilar(itemToReplace))
                setItem(i, newItem);
        return this;
    }

    /**
     * Sets an arrow item pointing left in the bottom-left corner of the inventory.
     *
     * @param name  The name of the arrow item.
     * @param type  The type of the arrow click handler.
     * @param event The event associated with the arrow click handler.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder setArrowLeft(IChatBaseComponent name, String type, Consumer<InventoryClickEvent> event)
    {
        // Size minus 9 is the first slot of the last row, e.g. 45 in a 54-slot chest. This assumes
        // rows of 9.
        inventory.setItem(inventory.getSize() - 9, Arrow.left(name).setClickHandler(type, event).build());
        return this;
    }

    /**
     * Sets an arrow item pointing right in the bottom-right corner of the inventory.
     *
     * @param name  The name of the arrow item.
     * @param type  The type of the arrow click handler.
     * @param event The event associated with the arrow click handler.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder setArrowRight(IChatBaseComponent name, String type, Consumer<InventoryClickEvent> event)
    {
        // The last slot of the last row, e.g. 53 in a 54-slot chest.
        inventory.setItem(inventory.getSize() - 1, Arrow.right(name).setClickHandler(type, event).build());
        return this;
    }

    /**
     * Adds an item to the first available empty slot in the inventory.
     *
     * @param itemStack The item to add.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder addItem(ItemStack itemStack)
    {
        // Inventory.addItem may merge into existing similar stacks. Whatever does not fit is
        // returned by it and not passed on from here.
        inventory.addItem(itemStack);
        return this;
    }

    /**
     * Adds a list of items to the first available empty slots in the inventory.
     *
     * @param itemStacks The list of items to add.
     * @return The modified InventoryBuilder.
     */
    public InventoryBuilder addItems(List<ItemStack> itemStacks)
    {
        itemStacks.forEach(this::addItem);
        return this;
    }

    /**
     * Gets the size of the inventory.
     *
     * @return The size of the inventory.
     */
    public int getSize()
    {
        return size;
    }

    /**
     * Builds and returns the inventory.
     *
     * @return The built inventory.
     */
    public Inventory build()
    {
        return inventory;
    }

    /**
     * Opens the inventory for a player using NMS (Net Minecraft Server) methods.
     *
     * @param player The player entity.
     * @param title       The title of the inventory.
     */
    public void openAsNMS(HumanEntity player, IChatBaseComponent title)
    {
        // The Bukkit open must come first so the player has an open window. The packet sent after
        // it carries the given component title, and updateInventory then resends the contents.
        player.openInventory(inventory);

        EntityPlayer handle = (EntityPlayer) ((CraftHumanEntity) player).getHandle();
        handle.g.b(new PacketPlayOutOpenWindow(handle.cl.l, CraftContainer.getNotchInventoryType(inventory), title));

        ((Player) player).updateInventory();
    }

    /**
     * Opens the inventory for a player using Bukkit methods.
     *
     * @param player The player entity.
     */
    public void open(HumanEntity player)
    {
        player.openInventory(build());
    }

    /**
     * Opens the inventory for a player with an animation using NMS methods.
     *
     * @param player    The player entity.
     * @param animation The animation to apply.
     * @param title          The title of the inventory.
     */
    public void openAsNMS(HumanEntity player, Animation animation, IChatBaseComponent title)
    {
        // Only chests animate. Every other type opens once with no frames.
        if (inventory.getType() != InventoryType.CHEST)
        {
            openAsNMS(player, title);
            return;
        }

        // count starts at -1 and rises by one per frame. When it reaches the type's maximum, no
        // further frame is drawn or scheduled. An Animation that already finished therefore does
        // nothing if reused.
        if (animation.count == animation.type.getMaxCount(inventory))
        {
            return;
        }

        // The snapshot is taken only on the first frame. Later frames restore items from it rather
        // than from the partly cleared inventory. The snapshot lives in the Animation, so each
        // opening needs a fresh Animation.
        if (animation.original == null)
        {
            animation.original = inventory.getContents().clone();
        }

        // Every frame starts from an empty inventory and re-places only the revealed slots. On the
        // last frame all slots are revealed, so the contents match the snapshot again.
        fill(0, inventory.getSize() - 1, null);
        animation.type.getSlots(animation.count, inventory).forEach(slot -> inventory.setItem(slot, animation.original[slot]));

        // No sound on the first frame (count -1), which shows the empty inventory.
        if (animation.sound != null && player instanceof Player p && animation.count != -1)
        {
            p.playSound(p, animation.sound, 100, 1);
        }

        openAsNMS(player, title);

        // speed is the delay in server ticks between frames. Each frame reopens the window with
        // the next count.
        Bukkit.getScheduler().runTaskLater(Main.plugin, () ->
        {
            animation.count++;
            openAsNMS(player, animation, title);
        }, animation.speed);
    }

    /**
     * Opens the inventory for a player with an animation using Bukkit methods.
     *
     * @param player    The player entity.
     * @param animation The animation to apply.
     */
    public void open(HumanEntity player, Animation animation)
    {
        // Same frame sequence as the NMS variant, but each frame reopens through Bukkit with the
        // inventory's own title.
        if (inventory.getType() != InventoryType.CHEST)
        {
            open(player);
            return;
        }

        if (animation.count == animation.type.getMaxCount(inventory))
        {
            return;
        }

        if (animation.original == null)
        {
            animation.original = inventory.getContents().clone();
        }

        fill(0, inventory.getSize() - 1, null);
        animation.type.getSlots(animation.count, inventory).forEach(slot -> inventory.setItem(slot, animation.original[slot]));

        if (animation.sound != null && player instanceof Player p && animation.count != -1)
        {
            p.playSound(p, animation.sound, 100, 1);
        }

        player.openInventory(inventory);

        Bukkit.getScheduler().runTaskLater(Main.plugin, () ->
        {
            animation.count++;
            open(player, animation);
        }, animation.speed);
    }

    /**
     * Gets the inventory managed by this builder.
     *
     * @return The managed inventory.
     */
    @NotNull
    @Override
    public Inventory getInventory()
    {
        return build();
    }

    /**
     * Enum representing various types of inventory animations.
     */
    public enum AnimationType
    {
        /**
         * Reveals one column per step, starting at the right. Count 0 is column 8, count 8 is
         * column 0, and each step includes all earlier columns through the recursion. In 54 slots,
         * count 0 gives 8, 17, ..., 53.
         */
        RIGHT
                {
                    @Override
                    List<Integer> getSlots(int count, Inventory inventory)
                    {
                        if (count == -1)
                            return new ArrayList<>();
                        List<Integer> list = getSlots(count - 1, inventory);
                        for (int i = 0; i < inventory.getSize(); i++)
                        {
                            // (i + 10 + count) % 9 == 0 selects column 8 - count.
                            if ((i + 10 + count) % 9 == 0)
                                list.add(i);
                        }
                        return list;
                    }

                    @Override
                    int getMaxCount(Inventory inventory)
                    {
                        return 9;
                    }
                },
        /**
         * Mirror of RIGHT: count 0 is column 0 and count 8 is column 8. Each step again includes
         * the earlier columns.
         */
        LEFT
                {

                    @Override
                    List<Integer> getSlots(int count, Inventory inventory)
                    {
                        if (count == -1)
                            return new ArrayList<>();
                        List<Integer> list = getSlots(count - 1, inventory);
                        for (int i = 0; i < inventory.getSize(); i++)
                        {
                            // (i + 9 - count) % 9 == 0 selects column count.
                            if ((i + 9 - count) % 9 == 0)
                                list.add(i);
                        }
                        return list;
                    }

                    @Override
                    int getMaxCount(Inventory inventory)
                    {
                        return 9;
                    }
                },
        /**
         * Reveals whole rows from the bottom up. No -1 guard is needed, because at count -1 the
         * bound equals the size and matches no slot.
         */
        DOWN
                {

                    @Override
                    List<Integer> getSlots(int count, Inventory inventory)
                    {
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < inventory.getSize(); i++)
                        {
                            // In 54 slots, count 0 gives 45..53 and count 5 gives 0..53.
                            if (inventory.getSize() - ((count + 1) * 9) <= i)
                                list.add(i);
                        }
                        return list;
                    }

                    @Override
                    int getMaxCount(Inventory inventory)
                    {
                        return inventory.getSize() / 9;
                    }
                },
        /**
         * Reveals whole rows from the top down. count 0 gives 0..8, and count -1 gives nothing.
         */
        UP
                {
                    @Override
                    List<Integer> getSlots(int count, Inventory inventory)
                    {
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < inventory.getSize(); i++)
                        {
                            if (((count + 1) * 9) > i)
                                list.add(i);
                        }
                        return list;
                    }

                    @Override
                    int getMaxCount(Inventory inventory)
                    {
                        // One step per row, e.g. 6 for 54 slots. The last step, count 5, covers
                        // every slot.
                        return inventory.getSize() / 9;
                    }
                };

        /**
         * Gets the slots affected by the animation for a given count.
         *
         * @param count     The current animation step.
         * @param inventory The inventory to apply the animation to.
         * @return The list of slot indices.
         */
        abstract List<Integer> getSlots(int count, Inventory inventory);

        /**
         * Gets the maximum count of animation steps for the given inventory.
         *
         * @param inventory The inventory to apply the animation to.
         * @return The maximum number of animation steps.
         */
        abstract int getMaxCount(Inventory inventory);
    }

    /**
     * Class representing an animation to be applied to an inventory.
     */
    public static class Animation
    {
        /**
         * Mutable per-run state: count, original and sound are read and advanced by
         * InventoryBuilder while frames run.
         */
        private final AnimationType type;
        private final int speed;
        private int count;
        private Sound sound;
        private ItemStack[] original;

        /**
         * Creates an animation with a specified type and speed.
         *
         * @param type  The type of the animation.
         * @param speed The speed of the animation.
         */
        public Animation(AnimationType type, int speed)
        {
            this.type = type;
            this.speed = speed;
            // Starting at -1 makes the first frame an empty inventory, before any slot is
            // revealed.
            count = -1;
        }

        /**
         * Creates an animation with a specified type, speed, and sound.
         *
         * @param type  The type of the animation.
         * @param speed The speed of the animation.
         * @param sound The sound to play during the animation.
         */
        public Animation(AnimationType type, int speed, Sound sound)
        {
            this(type, speed);
            this.sound = sound;
        }
    }
}
