package de.prinevex.bingo.utils.eisutils.builder;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimaps;
import com.mojang.datafixers.util.Pair;

import de.prinevex.bingo.utils.eisutils.config.ItemConfiguration;
import de.prinevex.bingo.utils.eisutils.inventory.ScrollInventoryEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.ChatComponentUtils;
import net.minecraft.network.chat.ChatModifier;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemLore;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A builder class for creating and customizing ItemStacks with various properties such as names,
 * lore, enchantments, attributes, and custom interaction handlers.
 */
public class ItemBuilder
{

    /**
     * Static registries shared by all items. Items carry only the type key as data, and the
     * listener looks the handler up here. Click and interact keep the first handler per key, while
     * scroll keeps the last.
     */
    private static final Map<String, Consumer<InventoryClickEvent>> sharedClickHandlers = new HashMap<>();
    private static final Map<String, Pair<ScrollInventoryEvent, ScrollInventory>> scrollInventoryEventMap = new HashMap<>();
    private static final Map<String, Consumer<PlayerInteractEvent>> sharedInteractHandlers = new HashMap<>();

    /**
     * item and meta are kept separately. Meta edits reach the item in build(), and before each
     * method that rebuilds item from an NMS copy or ItemConfiguration and resets meta from the new
     * item, so earlier meta edits are kept.
     */
    protected ItemStack item;
    protected ItemMeta meta;
    private final HashMap<Enchantment, Integer> enchantments;

    /**
     * Constructs an ItemBuilder with a default ItemStack of the specified material.
     *
     * @param material the material of the item
     */
    public ItemBuilder(Material material)
    {
        this(new ItemStack(material));
    }

    /**
     * Constructs an ItemBuilder with an ItemStack of the specified material and amount.
     *
     * @param material the material of the item
     * @param amount   the amount of the item
     */
    public ItemBuilder(Material material, int amount)
    {
        this(new ItemStack(material, amount));
    }

    /**
     * Constructs an ItemBuilder with an existing ItemStack.
     *
     * @param item the ItemStack to use
     */
    public ItemBuilder(ItemStack item)
    {
        this.item = item;
        // Bukkit returns a copy of the meta, and null for AIR, in which case the meta-based
        // setters cannot be used.
        this.meta = item.getItemMeta();
        this.enchantments = new HashMap<>();
    }

    /**
     * Creates a placeholder ItemStack with a blank display name, a hidden tooltip and a gray stained glass pane material
     *
     * @return placeholder
     */
    public static ItemStack placeholder()
    {
        // The single-space name and hidden tooltip apply only through the meta. Both are written
        // by build() before anything else touches the item.
        return new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").hideToolTip().build();
    }

    /**
     * Works on a copy and returns a new stack. The given stack is left unchanged.
     */
    public static ItemStack setLore(ItemStack itemStack, List<IChatBaseComponent> iChatBaseComponents)
    {
        net.minecraft.world.item.ItemStack item = CraftItemStack.asNMSCopy(itemStack);
        item.b(DataComponentPatch.a().a(DataComponents.j,
                new ItemLore(iChatBaseComponents,
                        Lists.transform(iChatBaseComponents, iChatBaseComponent -> ChatComponentUtils.a(iChatBaseComponent.f(), ChatModifier.a.b(Boolean.FALSE))))).a());

        return CraftItemStack.asBukkitCopy(item);
    }

    public static List<IChatBaseComponent> getLore(ItemStack itemStack)
    {
        net.minecraft.world.item.ItemStack item = CraftItemStack.asNMSCopy(itemStack);
        return item.a(DataComponents.j).a();
    }

    /**
     * Sets the metadata of the item.
     *
     * @param meta the metadata to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setMeta(ItemMeta meta)
    {
        this.meta = meta;
        return this;
    }

    /**
     * Sets the display name of the item.
     *
     * @param name the display name to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setName(String name)
    {
        meta.setDisplayName(name);
        return this;
    }

    /**
     * Sets the display name of the item.
     *
     * @param component the display name as IChatBaseComponent
     * @return the ItemBuilder instance
     */
    public ItemBuilder setName(IChatBaseComponent component)
    {
        item.setItemMeta(meta);
        net.minecraft.world.item.ItemStack nms = CraftItemStack.asNMSCopy(item);
        // item becomes a new stack instance, so references to the previous stack do not see the
        // name.
        nms.b(DataComponentPatch.a().a(DataComponents.h, component).a());
        item = CraftItemStack.asBukkitCopy(nms);
        meta = item.getItemMeta();

        return this;
    }

    /**
     * Sets the lore of the item.
     *
     * @param lore the lore to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setLore(IChatBaseComponent... lore)
    {
        item.setItemMeta(meta);
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        nmsItem.b(
                DataComponentPatch.a().a(DataComponents.j, new ItemLore(List.of(lore),
                        Lists.transform(List.of(lore), iChatBaseComponent -> ChatComponentUtils.a(iChatBaseComponent.f(), ChatModifier.a.b(Boolean.FALSE))))).a());

        item = CraftItemStack.asBukkitCopy(nmsItem);
        meta = item.getItemMeta();
        return this;
    }

    /**
     * Sets the lore of the item.
     *
     * @param lore the lore to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setLore(String... lore)
    {
        meta.setLore(Arrays.asList(lore));
        return this;
    }

    /**
     * Sets the lore of the item.
     *
     * @param color the color of the lore
     * @param lore  the lore to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setLore(ChatColor color, String... lore)
    {
        List<String> strings = new ArrayList<>();
        for (String s : lore) {
            // Each line gets the color code prepended, e.g. RED + "Hi" gives "§cHi".
            strings.add(color + s);
        }
        meta.setLore(strings);
        return this;
    }

    /**
     * Sets the lore of the item.
     *
     * @param lore the lore to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setLore(List<String> lore)
    {
        meta.setLore(lore);
        return this;
    }

    /**
     * Adds lines to the existing lore of the item.
     *
     * @param lore the lore lines to add
     * @return the ItemBuilder instance
     */
    public ItemBuilder addLore(String... lore)
    {
        // Null lines are filtered only when appending. Without existing lore the array is passed
        // on as is.
        if(meta.hasLore())
        {
            List<String> list = meta.getLore();
            list.addAll(Arrays.stream(lore).filter(Objects::nonNull).toList());
            meta.setLore(list);
        }
        else setLore(lore);
        return this;
    }

    /**
     * Adds lines to the existing lore of the item.
     *
     * @param lore the lore lines to add
     * @return the ItemBuilder instance
     */
    public ItemBuilder addLore(IChatBaseComponent... lore)
    {
        if(meta.hasLore())
        {
            net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
            List<IChatBaseComponent> list = new ArrayList<>(nmsItem.a(DataComponents.j).a());

            // Existing lines come first, then the non-null new ones. The whole lore is rewritten
            // through the component setLore.
            list.addAll(Arrays.stream(lore).filter(Objects::nonNull).toList());
            setLore(list.toArray(new IChatBaseComponent[0]));
        }
        else setLore(lore);

        return this;
    }

    /**
     * Marks the item as not droppable.
     *
     * @return the ItemBuilder instance
     */
    public ItemBuilder notDroppable()
    {
        // The "notDroppable" key is what ItemListener.onDrop checks before cancelling a drop.
        this.item.setItemMeta(meta);
        ItemStack item = new ItemConfiguration<>(this.item).setData("notDroppable", true).item();
        this.item = item;
        this.meta = item.getItemMeta();

        return this;
    }

    /**
     * Adds all item flags to the metadata except certain flags.
     *
     * @return the ItemBuilder instance
     */
    public ItemBuilder flags()
    {
        // Every flag except these five is added, so custom name, item name, lore, rarity and glint
        // override stay visible.
        meta.addItemFlags(Arrays.stream(ItemFlag.values()).filter(itemFlag -> switch (itemFlag)
        {
            case HIDE_CUSTOM_NAME, HIDE_ITEM_NAME, HIDE_LORE, HIDE_RARITY, HIDE_ENCHANTMENT_GLINT_OVERRIDE -> false;
            default -> true;
        }).toList().toArray(new ItemFlag[0]));
        return this;
    }

    /**
     * Hides the tooltip of the item.
     *
     * @return the ItemBuilder instance
     */
    public ItemBuilder hideToolTip()
    {
        meta.setHideTooltip(true);
        return this;
    }

    /**
     * Clears all attribute modifiers from the item meta.
     *
     * @return the ItemBuilder instance
     */
    public ItemBuilder clearAttributes()
    {
        this.meta.setAttributeModifiers(Multimaps.forMap(new HashMap<>()));
        clearAttributesNMS();
        return this;
    }

    /**
     * Clears attribute modifiers using the NMS (Net Minecraft Server) classes.
     *
     * @return the ItemBuilder instance
     */
    public ItemBuilder clearAttributesNMS()
    {
        this.item.setItemMeta(meta);
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(this.item);
        nmsItem.b(DataComponentPatch.a().a(DataComponents.o, ItemAttributeModifiers.a).a());
        this.item = CraftItemStack.asBukkitCopy(nmsItem);
        this.meta = this.item.getItemMeta();
        return this;
    }

    /**
     * Sets attribute modifiers for the item meta.
     *
     * @param modifiers the attribute modifiers to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setAttributes(HashMap<Attribute, AttributeModifier> modifiers)
    {
        // Multimaps.forMap allows only one modifier per attribute.
        this.meta.setAttributeModifiers(Multimaps.forMap(modifiers));
        return this;
    }

    /**
     * Sets the item name in the metadata.
     *
     * @param name the item name to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setItemName(String name)
    {
        meta.setItemName(name);
        return this;
    }

    /**
     * Sets the rarity of the item.
     *
     * @param rarity the rarity to set
     * @return the ItemBuilder instance
     */
    public ItemBuilder setRarity(ItemRarity rarity)
    {
        meta.setRarity(rarity);
        return this;
    }

    /**
     * Sets the enchantment glint override of the item.
     *
     * @param enchantmentGlintOverride whether the enchantment glint should be shown
     * @return the ItemBuilder instance
     */
    public ItemBuilder setEnchantmentGlint(boolean enchantmentGlintOverride)
    {
        meta.setEnchantmentGlintOverride(enchantmentGlintOverride);
        setEnchantmentGlintNMS(enchantmentGlintOverride);
        return this;
    }

    public ItemBuilder setEnchantmentGlintNMS(boolean enchantmentGlintOverride)
    {
        this.item.setItemMeta(meta);
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(this.item);
        nmsItem.b(DataComponentPatch.a().a(DataComponents.t, enchantmentGlintOverride).a());
        this.item = CraftItemStack.asBukkitCopy(nmsItem);
        this.meta = this.item.getItemMeta();
        return this;
    }

    /**
     * Adds an enchantment to the item.
     *
     * @param enchantment the enchantment to add
     * @param level       the level of the enchantment
     * @return the ItemBuilder instance
     */
    public ItemBuilder addEnchantment(Enchantment enchantment, int level)
    {
        // Adding the same enchantment again replaces its level. Enchantments are applied only in
        // build().
        enchantments.put(enchantment, level);
        return this;
    }

    /**
     * Builds the ItemStack with all specified metadata and enchantments.
     *
     * @return the fully built ItemStack
     */
    public ItemStack build()
    {
        // Meta has to be set before adding enchantments, because setItemMeta replaces the item's
        // enchantments with those in the meta. Each build() call mutates and returns the same item
        // instance.
        item.setItemMeta(meta);

        for (Enchantment enchantment : enchantments.keySet())
        {
            item.addUnsafeEnchantment(enchantment, enchantments.get(enchantment));
        }
        return item;
    }

    /**
     * Registers a shared click handler for inventory click events.
     *
     * @param type  the type identifier for the click handler
     * @param event the event handler to register
     * @return the updated ItemBuilder instance
     */
    public ItemBuilder setClickHandler(String type, Consumer<InventoryClickEvent> event)
    {
        // putIfAbsent keeps the first consumer for a key. The item is still tagged with the key
        // even when its own consumer was ignored.
        sharedClickHandlers.putIfAbsent(type, event);

        this.item.setItemMeta(meta);
        ItemStack item = new ItemConfiguration<>(this.item).setData("clickType", type).item();
        this.item = item;
        this.meta = item.getItemMeta();

        return this;
    }

    /**
     * Registers a shared click handler with an associated scrollable inventory.
     *
     * @param type                 the type identifier for the click handler
     * @param scrollInventoryEvent the event handler to register
     * @param scrollInventory      the scrollable inventory to associate with the handler
     * @return the updated ItemBuilder instance
     */
    public ItemBuilder setScrollClickHandler(String type, ScrollInventoryEvent scrollInventoryEvent, ScrollInventory scrollInventory)
    {
        // put overwrites, so all items tagged with this key use the most recently registered event
        // and ScrollInventory.
        scrollInventoryEventMap.put(type, new Pair<>(scrollInventoryEvent, scrollInventory));

        this.item.setItemMeta(meta);
        ItemStack item = new ItemConfiguration<>(this.item).setData("scrollType", type).item();
        this.item = item;
        this.meta = item.getItemMeta();

        return this;
    }

    /**
     * Registers a shared interact handler for player interaction events.
     *
     * @param type  the type identifier for the interact handler
     * @param event the event handler to register
     * @return the updated ItemBuilder instance
     */
    public ItemBuilder setInteractHandler(String type, Consumer<PlayerInteractEvent> event)
    {
        sharedInteractHandlers.putIfAbsent(type, event);

        this.item.setItemMeta(meta);
        ItemStack item = new ItemConfiguration<>(this.item).setData("interactType", type).item();

        this.item = item;
        this.meta = item.getItemMeta();

        return this;
    }

    /**
     * Listener class for handling item-related inventory and interaction events.
     */
    public static class ItemListener implements Listener
    {

        /**
         * Handles the inventory click event for items registered with a click handler.
         *
         * @param event the InventoryClickEvent
         */
        @EventHandler
        public void onClick(InventoryClickEvent event)
        {
            // Negative slots are clicks outside the window. Double clicks and clicks in the
            // player's own inventory are ignored.
            if (event.getSlot() < 0)
                return;
            if (event.getClick() == ClickType.DOUBLE_CLICK)
                return;
            if (event.getClickedInventory() != event.getView().getTopInventory())
                return;
            if (event.getCurrentItem() == null)
                return;
            if (!event.getCurrentItem().hasItemMeta())
                return;

            String clickType = new ItemConfiguration<String>(event.getCurrentItem()).getData("clickType");
            Consumer<InventoryClickEvent> consumer = sharedClickHandlers.get(clickType);

            if (consumer != null)
            {
                // Cancelled before the consumer runs, so the consumer can still uncancel. An item
                // tagged with both a click and a scroll key triggers both.
                event.setCancelled(true);
                consumer.accept(event);
            }

            String scrollType = new ItemConfiguration<String>(event.getCurrentItem()).getData("scrollType");
            Pair<ScrollInventoryEvent, ScrollInventory> pair = scrollInventoryEventMap.get(scrollType);

            if(pair != null)
            {
                event.setCancelled(true);
                pair.getFirst().call(event, pair.getSecond());
            }
        }

        /**
         * Prevents item dropping if the item is marked as not droppable.
         *
         * @param event the PlayerDropItemEvent
         */
        @EventHandler
        public void onDrop(PlayerDropItemEvent event)
        {

            if (event.getItemDrop() == null)
                return;
            if (event.getItemDrop().getItemStack() == null)
                return;
            if (event.getItemDrop().getItemStack().getType().isAir())
                return;
            if (!event.getItemDrop().getItemStack().hasItemMeta())
                return;
            ItemConfiguration<Boolean> configuration = new ItemConfiguration<>(event.getItemDrop().getItemStack());

            if (!configuration.hasData("notDroppable"))
                return;
            // The stored value is only checked when the key exists. It blocks the drop only when
            // true.
            if (!configuration.getData("notDroppable"))
                return;

            event.setCancelled(true);
        }

        /**
         * Handles player interaction events for items registered with an interact handler.
         *
         * @param event the PlayerInteractEvent
         */
        @EventHandler
        public void onClick(PlayerInteractEvent event)
        {
            if (event.getItem() == null)
                return;
            if (event.getItem().getType().isAir())
                return;
            // Only main-hand right clicks count, so a handler is not run a second time for the
            // off-hand event.
            if (event.getHand() != EquipmentSlot.HAND)
                return;
            if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
                return;
            if (!event.getItem().hasItemMeta())
                return;

            ItemConfiguration<String> configuration = new ItemConfiguration<>(event.getItem());

            if (!configuration.hasData("interactType"))
                return;

            String interactType = configuration.getData("interactType");
            Consumer<PlayerInteractEvent> consumer = sharedInteractHandlers.get(interactType);
            if (consumer != null)
            {
                event.setCancelled(true);
                consumer.accept(event);
            }
        }
    }
}
