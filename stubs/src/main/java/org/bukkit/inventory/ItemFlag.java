// Stand-in for the server host: ItemFlag (tooltip parts an item hides), written from the plug-in's calls.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ADDITIONAL_TOOLTIP, HIDE_CUSTOM_NAME, HIDE_ITEM_NAME, HIDE_LORE,
    HIDE_RARITY, HIDE_ENCHANTMENT_GLINT_OVERRIDE
}
