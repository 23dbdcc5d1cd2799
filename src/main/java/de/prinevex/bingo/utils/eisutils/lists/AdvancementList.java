package de.prinevex.bingo.utils.eisutils.lists;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.advancement.Advancement;

/**
 * Provides lists of Minecraft advancements categorized by dimension.
 * Advancements are fetched using their NamespacedKey.
 *
 */
public final class AdvancementList
{
    /**
     * List of advancements available in the Nether dimension.
     */
    public static List<Advancement> netherAdvancements = new ArrayList<>()
    {{
        // The list is filled when the class first loads, so the server's advancements must be
        // registered by then. A key that is not found still adds a null entry.
        add(of("story/enter_the_nether"));
        add(of("story/follow_ender_eye"));
        add(of("nether/root"));
        add(of("nether/return_to_sender"));
        add(of("nether/find_bastion"));
        add(of("nether/obtain_ancient_debris"));
        add(of("nether/fast_travel"));
        add(of("nether/find_fortress"));
        add(of("nether/distract_piglin"));
        add(of("nether/ride_strider"));
        add(of("nether/uneasy_alliance"));
        add(of("nether/loot_bastion"));
        add(of("nether/netherite_armor"));
        add(of("nether/get_wither_skull"));
        add(of("nether/obtain_blaze_rod"));
        add(of("nether/charge_respawn_anchor"));
        add(of("nether/ride_strider_in_overworld_lava"));
        add(of("nether/explore_nether"));
        add(of("nether/summon_wither"));
        add(of("nether/brew_potion"));
        add(of("nether/create_beacon"));
        add(of("nether/all_potions"));
        add(of("nether/create_full_beacon"));
        add(of("nether/all_effects"));
        // Keys from other categories also appear here alongside the nether ones.
        add(of("adventure/spyglass_at_ghast"));
        add(of("adventure/kill_all_mobs"));
        add(of("adventure/trim_with_all_exclusive_armor_patterns"));
        add(of("husbandry/bred_all_animals"));
        add(of("husbandry/obtain_netherite_hoe"));
        add(of("husbandry/froglights"));
        add(of("husbandry/place_dried_ghast_in_water"));
    }};

    /**
     * List of advancements available in the End dimension.
     */
    public static List<Advancement> endAdvancements = new ArrayList<>()
    {{
        // Like the nether list, it is filled at class load and may hold nulls for keys not found.
        // It stays mutable and reassignable by any caller.
        add(of("story/enter_the_end"));
        add(of("end/root"));
        add(of("end/kill_dragon"));
        add(of("end/dragon_egg"));
        add(of("end/enter_end_gateway"));
        add(of("end/respawn_dragon"));
        add(of("end/dragon_breath"));
        add(of("end/find_end_city"));
        add(of("end/elytra"));
        add(of("end/levitate"));
        add(of("adventure/spyglass_at_dragon"));
        add(of("husbandry/balanced_diet"));
    }};

    /**
     * Retrieves an advancement from the minecraft namespace.
     * Logs a warning if the advancement is not found.
     *
     * @param key The key of the advancement in the minecraft namespace.
     * @return The advancement, or null if not found.
     */
    private static Advancement of(String key)
    {
        // Keys are paths in the minecraft namespace, e.g. "end/root" becomes minecraft:end/root.
        Advancement advancement = Bukkit.getAdvancement(NamespacedKey.minecraft(key));
        // A missing advancement only logs a warning; null is still returned to the caller.
        if (advancement == null)
            Bukkit.getLogger().warning("Advancement " + key + " not found!");
        return advancement;
    }
}
