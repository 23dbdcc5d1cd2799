// Stand-in for the server host: EntityType (the player, the armor stand and every mob type), written from the plug-in's calls.
package org.bukkit.entity;

import java.util.Locale;
import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/** In key order; constants without an argument are mobs ({@link Mob}). */
public enum EntityType implements Keyed {
    ALLAY, ARMADILLO, ARMOR_STAND(LivingEntity.class), AXOLOTL, BAT, BEE, BLAZE, BOGGED, BREEZE, CAMEL, CAT,
    CAVE_SPIDER, CHICKEN, COD, COPPER_GOLEM, COW, CREAKING, CREEPER, DOLPHIN, DONKEY, DROWNED, ELDER_GUARDIAN,
    ENDERMAN, ENDERMITE, ENDER_DRAGON, EVOKER, FOX, FROG, GHAST, GIANT, GLOW_SQUID, GOAT, GUARDIAN, HAPPY_GHAST,
    HOGLIN, HORSE, HUSK, ILLUSIONER, IRON_GOLEM, LLAMA, MAGMA_CUBE, MOOSHROOM, MULE, OCELOT, PANDA, PARROT, PHANTOM,
    PIG, PIGLIN, PIGLIN_BRUTE, PILLAGER, PLAYER(Player.class), POLAR_BEAR, PUFFERFISH, RABBIT, RAVAGER, SALMON, SHEEP,
    SHULKER, SILVERFISH, SKELETON, SKELETON_HORSE, SLIME, SNIFFER, SNOW_GOLEM, SPIDER, SQUID, STRAY, STRIDER, TADPOLE,
    TRADER_LLAMA, TROPICAL_FISH, TURTLE, VEX, VILLAGER, VINDICATOR, WANDERING_TRADER, WARDEN, WITCH, WITHER,
    WITHER_SKELETON, WOLF, ZOGLIN, ZOMBIE, ZOMBIE_HORSE, ZOMBIE_VILLAGER, ZOMBIFIED_PIGLIN;

    private final Class<? extends Entity> entityClass;
    private final NamespacedKey key;

    /**
     * Every mob gets Mob.class here, while the server gives each its own interface, such as
     * Zombie.class for ZOMBIE, and also lists non-living types such as arrows.
     */
    EntityType() {
        this(Mob.class);
    }

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
        this.key = NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    public String getTranslationKey() {
        return "entity." + key.getNamespace() + "." + key.getKey();
    }
}
