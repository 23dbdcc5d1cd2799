// Stand-in for the server host: the item meta implementation, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.craftbukkit.v1_21_R6.persistence.CraftPersistentDataContainer;
import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Names and lore are kept as server components; the §-string getters and setters convert.
 */
public class CraftMetaItem implements ItemMeta
{
    IChatBaseComponent displayName;
    IChatBaseComponent itemName;
    List<IChatBaseComponent> lore = new ArrayList<>();
    Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    Set<ItemFlag> flags = new LinkedHashSet<>();
    boolean hideTooltip;
    ItemRarity rarity;
    Boolean glintOverride;
    Multimap<Attribute, AttributeModifier> attributeModifiers;
    CraftPersistentDataContainer persistentData = new CraftPersistentDataContainer();

    /** The meta a fresh stack of this material gets. */
    public static CraftMetaItem forType(Material type)
    {
        // Only player heads get a subclass here, unlike CraftBukkit, whose item factory picks
        // among many meta classes by material, such as book, banner and leather armour metas.
        return type == Material.PLAYER_HEAD ? new CraftMetaSkull() : new CraftMetaItem();
    }

    static String legacy(IChatBaseComponent component)
    {
        return component == null ? null : CraftChatMessage.fromComponent(component);
    }

    @Override
    public String getDisplayName()
    {
        return displayName == null ? "" : legacy(displayName);
    }

    @Override
    public void setDisplayName(String name)
    {
        displayName = name == null ? null : CraftChatMessage.fromStringOrEmpty(name);
    }

    @Override
    public void setItemName(String name)
    {
        itemName = name == null ? null : CraftChatMessage.fromStringOrEmpty(name);
    }

    @Override
    public boolean hasLore()
    {
        return !lore.isEmpty();
    }

    @Override
    public List<String> getLore()
    {
        if(lore.isEmpty())
            return null;
        List<String> lines = new ArrayList<>();
        lore.forEach(line -> lines.add(legacy(line)));
        return lines;
    }

    @Override
    public void setLore(List<String> lines)
    {
        lore = new ArrayList<>();
        if(lines != null)
            lines.forEach(line -> lore.add(CraftChatMessage.fromStringOrEmpty(line == null ? "" : line)));
    }

    public void setLoreComponents(List<IChatBaseComponent> lines)
    {
        lore = new ArrayList<>(lines);
    }

    @Override
    public boolean hasEnchants()
    {
        return !enchants.isEmpty();
    }

    @Override
    public Map<Enchantment, Integer> getEnchants()
    {
        return Collections.unmodifiableMap(new LinkedHashMap<>(enchants));
    }

    @Override
    public boolean hasEnchant(Enchantment enchantment)
    {
        return enchants.containsKey(enchantment);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction)
    {
        // The level is stored whatever the flag, unlike CraftBukkit, which adds nothing and
        // returns false when ignoreLevelRestriction is false and the level lies outside the
        // enchantment's start and maximum levels.
        Integer old = enchants.put(enchantment, level);
        return old == null || old != level;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags)
    {
        Collections.addAll(flags, itemFlags);
    }

    @Override
    public boolean isHideTooltip()
    {
        return hideTooltip;
    }

    @Override
    public void setHideTooltip(boolean hideTooltip)
    {
        this.hideTooltip = hideTooltip;
    }

    @Override
    public boolean hasRarity()
    {
        return rarity != null;
    }

    @Override
    public ItemRarity getRarity()
    {
        if(rarity == null)
            throw new IllegalStateException("The item has no rarity set");
        return rarity;
    }

    @Override
    public void setRarity(ItemRarity rarity)
    {
        this.rarity = rarity;
    }

    @Override
    public Boolean getEnchantmentGlintOverride()
    {
        return glintOverride;
    }

    @Override
    public void setEnchantmentGlintOverride(Boolean override)
    {
        glintOverride = override;
    }

    /** An empty map is kept as "no modifiers at all" (the item's default ones are removed); null resets to the default. */
    @Override
    public void setAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers)
    {
        attributeModifiers = modifiers == null ? null : LinkedHashMultimap.create(modifiers);
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer()
    {
        return persistentData;
    }

    /** True when nothing differs from a fresh stack's meta. */
    public boolean isEmpty()
    {
        return displayName == null && itemName == null && lore.isEmpty() && enchants.isEmpty() && flags.isEmpty() && !hideTooltip
                && rarity == null && glintOverride == null && attributeModifiers == null && persistentData.isEmpty();
    }

    @Override
    public CraftMetaItem clone()
    {
        try
        {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = new LinkedHashSet<>(flags);
            copy.attributeModifiers = attributeModifiers == null ? null : LinkedHashMultimap.create(attributeModifiers);
            copy.persistentData = persistentData.copy();
            return copy;
        }
        catch(CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if(!(o instanceof CraftMetaItem other) || o.getClass() != getClass())
            return false;
        return Objects.equals(legacy(displayName), legacy(other.displayName)) && Objects.equals(legacy(itemName), legacy(other.itemName))
                && legacyLore().equals(other.legacyLore()) && enchants.equals(other.enchants) && flags.equals(other.flags)
                && hideTooltip == other.hideTooltip && rarity == other.rarity && Objects.equals(glintOverride, other.glintOverride)
                && Objects.equals(attributeModifiers, other.attributeModifiers) && persistentData.equals(other.persistentData);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(legacy(displayName), legacyLore(), enchants, rarity, glintOverride, persistentData);
    }

    private List<String> legacyLore()
    {
        List<String> lines = new ArrayList<>();
        lore.forEach(line -> lines.add(legacy(line)));
        return lines;
    }

    /** Plain values only (components as §-strings); attribute modifiers are not written. */
    public Map<String, Object> serialize()
    {
        // No meta-type entry is written, unlike CraftBukkit, which records one so the matching
        // meta class can be rebuilt.
        Map<String, Object> map = new LinkedHashMap<>();
        if(displayName != null)
            map.put("display-name", legacy(displayName));
        if(itemName != null)
            map.put("item-name", legacy(itemName));
        if(!lore.isEmpty())
            map.put("lore", legacyLore());
        if(!enchants.isEmpty())
        {
            Map<String, Object> ench = new LinkedHashMap<>();
            enchants.forEach((enchantment, level) -> ench.put(enchantment.getKey().toString(), level));
            map.put("enchants", ench);
        }
        if(!flags.isEmpty())
            map.put("flags", new ArrayList<>(flags.stream().map(ItemFlag::name).toList()));
        if(hideTooltip)
            map.put("hide-tooltip", true);
        if(rarity != null)
            map.put("rarity", rarity.name());
        if(glintOverride != null)
            map.put("glint-override", glintOverride);
        if(!persistentData.isEmpty())
            map.put("persistent-data", persistentData.serialize());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static CraftMetaItem deserialize(Material type, Map<String, Object> map)
    {
        // The meta class comes from the material argument, as the map carries no meta-type entry
        // the way CraftBukkit's serialized meta does.
        CraftMetaItem meta = forType(type);
        if(map.containsKey("display-name"))
            meta.setDisplayName((String) map.get("display-name"));
        if(map.containsKey("item-name"))
            meta.setItemName((String) map.get("item-name"));
        if(map.containsKey("lore"))
            meta.setLore((List<String>) map.get("lore"));
        if(map.containsKey("enchants"))
            ((Map<String, Object>) map.get("enchants")).forEach((key, level) ->
            {
                Enchantment enchantment = Registry.ENCHANTMENT.get(NamespacedKey.fromString(key));
                if(enchantment != null)
                    meta.enchants.put(enchantment, ((Number) level).intValue());
            });
        if(map.containsKey("flags"))
            ((List<String>) map.get("flags")).forEach(flag -> meta.flags.add(ItemFlag.valueOf(flag)));
        meta.hideTooltip = Boolean.TRUE.equals(map.get("hide-tooltip"));
        if(map.containsKey("rarity"))
            meta.rarity = ItemRarity.valueOf((String) map.get("rarity"));
        if(map.containsKey("glint-override"))
            meta.glintOverride = (Boolean) map.get("glint-override");
        if(map.containsKey("persistent-data"))
            meta.persistentData = CraftPersistentDataContainer.deserialize((Map<String, Object>) map.get("persistent-data"));
        return meta;
    }
}
