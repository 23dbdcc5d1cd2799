// Stand-in for the server host: conversion between Bukkit and server item stacks, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemLore;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.ItemStack;

import com.google.common.collect.Multimap;

/**
 * The server stack carries the meta's custom name, lore, attribute modifiers and glint override as
 * components; everything else rides along as a meta copy.
 */
public final class CraftItemStack
{
    private CraftItemStack()
    {
    }

    public static net.minecraft.world.item.ItemStack asNMSCopy(ItemStack stack)
    {
        CraftMetaItem meta = stack.getType().isAir() ? null : (CraftMetaItem) stack.getItemMeta();
        net.minecraft.world.item.ItemStack nms = new net.minecraft.world.item.ItemStack(stack.getType(), stack.getAmount(), meta);
        if(meta != null)
        {
            nms.set(DataComponents.h, meta.displayName);
            if(!meta.lore.isEmpty())
                nms.set(DataComponents.j, new ItemLore(meta.lore, meta.lore));
            if(meta.attributeModifiers != null)
                nms.set(DataComponents.o, new ItemAttributeModifiers(meta.attributeModifiers));
            nms.set(DataComponents.t, meta.glintOverride);
        }
        return nms;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack asBukkitCopy(net.minecraft.world.item.ItemStack nms)
    {
        ItemStack stack = new ItemStack(nms.getType(), nms.getCount());
        if(nms.getType().isAir())
            return stack;

        CraftMetaItem meta = nms.getBukkitMeta() == null ? CraftMetaItem.forType(nms.getType()) : nms.getBukkitMeta().clone();
        meta.displayName = nms.a(DataComponents.h);
        meta.setLoreComponents(nms.a(DataComponents.j).a());
        meta.attributeModifiers = nms.has(DataComponents.o)
                ? com.google.common.collect.LinkedHashMultimap.create((Multimap<Attribute, AttributeModifier>) nms.a(DataComponents.o).modifiers())
                : null;
        meta.glintOverride = nms.a(DataComponents.t);
        stack.setItemMeta(meta);
        return stack;
    }

    /** The display name's plain text, else the item name's, else the material name. */
    public static String plainName(ItemStack stack)
    {
        if(stack == null)
            return "";
        if(!stack.getType().isAir() && stack.getItemMeta() instanceof CraftMetaItem meta)
        {
            IChatBaseComponent name = meta.displayName != null ? meta.displayName : meta.itemName;
            if(name != null)
                return name.getString();
        }
        return stack.getType().name();
    }
}
