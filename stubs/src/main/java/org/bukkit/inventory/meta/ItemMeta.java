// Stand-in for the server host: Bukkit's item meta, written from the plug-in's calls.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.Multimap;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta extends Cloneable
{
    boolean hasDisplayName();

    /** The display name as a §-coded string, "" when there is none. */
    String getDisplayName();

    /** Parses §-codes; null removes the name. */
    void setDisplayName(String name);

    boolean hasItemName();

    String getItemName();

    void setItemName(String name);

    boolean hasLore();

    /** A new list of §-coded lines, or null without lore. */
    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchants();

    Map<Enchantment, Integer> getEnchants();

    boolean hasEnchant(Enchantment enchantment);

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment enchantment);

    void addItemFlags(ItemFlag... flags);

    void removeItemFlags(ItemFlag... flags);

    Set<ItemFlag> getItemFlags();

    boolean hasItemFlag(ItemFlag flag);

    boolean isHideTooltip();

    void setHideTooltip(boolean hideTooltip);

    boolean hasRarity();

    ItemRarity getRarity();

    void setRarity(ItemRarity rarity);

    boolean hasEnchantmentGlintOverride();

    Boolean getEnchantmentGlintOverride();

    void setEnchantmentGlintOverride(Boolean override);

    boolean hasAttributeModifiers();

    Multimap<Attribute, AttributeModifier> getAttributeModifiers();

    void setAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers);

    PersistentDataContainer getPersistentDataContainer();

    ItemMeta clone();
}
