// Stand-in for the server host: Enchantment (the server's enchantments, each a public static field, listed by Registry.ENCHANTMENT), written from the plug-in's calls.
package org.bukkit.enchantments;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/** Which items an enchantment fits is decided from the material name's item kind (sword, boots, crossbow ...). */
public final class Enchantment implements Keyed {
    private static final String[] ARMOR = {"_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS"};
    private static final String[] MINING = {"_PICKAXE", "_SHOVEL", "_AXE", "_HOE"};
    private static final String[] DURABLE = {"_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS", "_PICKAXE", "_SHOVEL",
            "_AXE", "_HOE", "_SWORD", "ELYTRA", "CROSSBOW", "BOW", "TRIDENT", "SHIELD", "SHEARS", "FISHING_ROD",
            "_ON_A_STICK", "FLINT_AND_STEEL", "MACE", "BRUSH"};

    /**
     * Only these enchantments exist here; the server also has others, such as infinity, loyalty
     * and riptide.
     */
    public static final Enchantment AQUA_AFFINITY = new Enchantment("aqua_affinity", "_HELMET");
    public static final Enchantment BANE_OF_ARTHROPODS = new Enchantment("bane_of_arthropods", "_SWORD", "_AXE", "MACE");
    public static final Enchantment BINDING_CURSE = new Enchantment("binding_curse", "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS", "ELYTRA");
    public static final Enchantment BLAST_PROTECTION = new Enchantment("blast_protection", ARMOR);
    public static final Enchantment DEPTH_STRIDER = new Enchantment("depth_strider", "_BOOTS");
    public static final Enchantment EFFICIENCY = new Enchantment("efficiency", "_PICKAXE", "_SHOVEL", "_AXE", "_HOE", "SHEARS");
    public static final Enchantment FEATHER_FALLING = new Enchantment("feather_falling", "_BOOTS");
    public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect", "_SWORD", "MACE");
    public static final Enchantment FIRE_PROTECTION = new Enchantment("fire_protection", ARMOR);
    public static final Enchantment FORTUNE = new Enchantment("fortune", MINING);
    public static final Enchantment KNOCKBACK = new Enchantment("knockback", "_SWORD");
    public static final Enchantment LOOTING = new Enchantment("looting", "_SWORD");
    public static final Enchantment MENDING = new Enchantment("mending", DURABLE);
    public static final Enchantment MULTISHOT = new Enchantment("multishot", "CROSSBOW");
    public static final Enchantment PIERCING = new Enchantment("piercing", "CROSSBOW");
    public static final Enchantment PROJECTILE_PROTECTION = new Enchantment("projectile_protection", ARMOR);
    public static final Enchantment PROTECTION = new Enchantment("protection", ARMOR);
    public static final Enchantment QUICK_CHARGE = new Enchantment("quick_charge", "CROSSBOW");
    public static final Enchantment RESPIRATION = new Enchantment("respiration", "_HELMET");
    public static final Enchantment SHARPNESS = new Enchantment("sharpness", "_SWORD", "_AXE");
    public static final Enchantment SILK_TOUCH = new Enchantment("silk_touch", MINING);
    public static final Enchantment SMITE = new Enchantment("smite", "_SWORD", "_AXE", "MACE");
    public static final Enchantment SOUL_SPEED = new Enchantment("soul_speed", "_BOOTS");
    public static final Enchantment SWEEPING_EDGE = new Enchantment("sweeping_edge", "_SWORD");
    public static final Enchantment SWIFT_SNEAK = new Enchantment("swift_sneak", "_LEGGINGS");
    public static final Enchantment THORNS = new Enchantment("thorns", ARMOR);
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", DURABLE);
    public static final Enchantment VANISHING_CURSE = new Enchantment("vanishing_curse", DURABLE);

    private final NamespacedKey key;
    /** An item fits when its material name equals one of these or, for those starting with "_", ends with it. */
    private final String[] itemKinds;

    private Enchantment(String key, String... itemKinds) {
        this.key = NamespacedKey.minecraft(key);
        this.itemKinds = itemKinds;
    }

    /**
     * Matching goes by material name here, while the server checks the enchantment's tag of
     * supported items, so a compass fits curse of vanishing on the server but fits nothing in this
     * stub.
     */
    public boolean canEnchantItem(ItemStack item) {
        if (item == null) return false;
        Material type = item.getType();
        String name = type.name();
        for (String kind : itemKinds)
            if (kind.startsWith("_") ? name.endsWith(kind) : name.equals(kind)) return true;
        return false;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
