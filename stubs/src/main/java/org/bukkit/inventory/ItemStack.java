// Stand-in for the server host: Bukkit's item stack, written from the plug-in's calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Material, amount and meta. The meta is kept privately; getItemMeta hands out copies.
 */
public class ItemStack implements Cloneable, ConfigurationSerializable
{
    private Material type;
    private int amount;
    private CraftMetaItem meta;

    public ItemStack(Material type)
    {
        this(type, 1);
    }

    public ItemStack(Material type, int amount)
    {
        this.type = Objects.requireNonNull(type, "type");
        this.amount = amount;
    }

    public ItemStack(ItemStack stack)
    {
        this(stack.type, stack.amount);
        this.meta = stack.meta == null ? null : stack.meta.clone();
    }

    public Material getType()
    {
        return type;
    }

    public void setType(Material type)
    {
        this.type = Objects.requireNonNull(type, "type");
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public String getTranslationKey()
    {
        return type.getTranslationKey();
    }

    /** A copy of the meta; null for air. */
    public ItemMeta getItemMeta()
    {
        if(type.isAir())
            return null;
        return meta == null ? CraftMetaItem.forType(type) : meta.clone();
    }

    public boolean hasItemMeta()
    {
        return !type.isAir() && meta != null && !meta.isEmpty();
    }

    /** Stores a copy; null clears the meta. */
    public boolean setItemMeta(ItemMeta itemMeta)
    {
        if(type.isAir())
            return itemMeta == null;
        // Any meta is cloned and kept without checking that it suits the material, whereas Bukkit
        // refuses a meta that does not apply to the item's type and returns false.
        meta = itemMeta == null ? null : ((CraftMetaItem) itemMeta).clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments()
    {
        return meta == null ? Map.of() : meta.getEnchants();
    }

    public boolean containsEnchantment(Enchantment enchantment)
    {
        return meta != null && meta.hasEnchant(enchantment);
    }

    /** Adds the enchantment without any level or item check. */
    public void addUnsafeEnchantment(Enchantment enchantment, int level)
    {
        if(meta == null)
            meta = CraftMetaItem.forType(type);
        meta.addEnchant(enchantment, level, true);
    }

    /** Same material and meta; the amount does not count. */
    public boolean isSimilar(ItemStack other)
    {
        if(other == null)
            return false;
        if(other == this)
            return true;
        return type == other.type && Objects.equals(metaOrEmpty(), other.metaOrEmpty());
    }

    private CraftMetaItem metaOrEmpty()
    {
        return meta != null ? meta : type.isAir() ? null : CraftMetaItem.forType(type);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ItemStack other && amount == other.amount && isSimilar(other);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(type, amount, hasItemMeta() ? meta : null);
    }

    @Override
    public ItemStack clone()
    {
        try
        {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        }
        catch(CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    @Override
    public Map<String, Object> serialize()
    {
        Map<String, Object> map = new LinkedHashMap<>();
        // Unlike Bukkit, no data version entry is written, and the meta goes in as its serialized
        // map rather than as the meta object itself.
        map.put("type", type.name());
        if(amount != 1)
            map.put("amount", amount);
        if(hasItemMeta())
            map.put("meta", meta.serialize());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map)
    {
        Material type = Material.valueOf((String) map.get("type"));
        ItemStack stack = new ItemStack(type, map.containsKey("amount") ? ((Number) map.get("amount")).intValue() : 1);
        if(map.get("meta") instanceof Map<?, ?> meta)
            stack.meta = CraftMetaItem.deserialize(type, (Map<String, Object>) meta);
        return stack;
    }

    @Override
    public String toString()
    {
        return "ItemStack{" + type.name() + " x " + amount + (hasItemMeta() ? ", " + meta.serialize() : "") + "}";
    }
}
