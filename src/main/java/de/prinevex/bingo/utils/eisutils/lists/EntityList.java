/*
 * Keeps two static lists of entity types, named for the Nether and the End, each filled by a
 * double-brace initializer when the class loads.
 */
package de.prinevex.bingo.utils.eisutils.lists;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;

/**
 * The type Entity list.
 */
public final class EntityList
{
    /**
     * Twelve entries in insertion order; the field is public and mutable, so every caller shares
     * and can change this one list.
     */
    public static List<EntityType> netherEntities = new ArrayList<>()
    {{
        add(EntityType.WITHER_SKELETON);
        add(EntityType.GHAST);
        add(EntityType.ZOMBIFIED_PIGLIN);
        add(EntityType.BLAZE);
        add(EntityType.MAGMA_CUBE);
        add(EntityType.WITHER);
        add(EntityType.HOGLIN);
        add(EntityType.PIGLIN);
        add(EntityType.STRIDER);
        add(EntityType.ZOGLIN);
        add(EntityType.PIGLIN_BRUTE);
        add(EntityType.HAPPY_GHAST);
    }};

    public static List<EntityType> endEntities = new ArrayList<>()
    {{
        add(EntityType.ENDER_DRAGON);
        add(EntityType.SHULKER);
    }};
}
