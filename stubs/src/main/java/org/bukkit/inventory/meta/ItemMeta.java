// Stand-in for the server host: Bukkit's item meta, written from the plug-in's calls.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import com.google.common.collect.Multimap;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta extends Cloneable
{
    /** The display name as a §-coded string, "" when there is none. */
    String getDisplayName();

    /** Parses §-codes; null removes the name. */
    void setDisplayName(String name);

    void setItemName(String name);

    boolean hasLore();

    /** A new list of §-coded lines, or null without lore. */
    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchants();

    Map<Enchantment, Integer> getEnchants();

    boolean hasEnchant(Enchantment enchantment);

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    void addItemFlags(ItemFlag... flags);

    boolean isHideTooltip();

    void setHideTooltip(boolean hideTooltip);

    boolean hasRarity();

    ItemRarity getRarity();

    void setRarity(ItemRarity rarity);

    Boolean getEnchantmentGlintOverride();

    void setEnchantmentGlintOverride(Boolean override);

    void setAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers);

    PersistentDataContainer getPersistentDataContainer();

    ItemMeta clone();
}
