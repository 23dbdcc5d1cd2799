// Stand-in for the server host: the server's advancements and their Bukkit view, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.advancement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.AdvancementDisplay;
import net.minecraft.advancements.AdvancementFrameType;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.CriterionTriggerImpossible;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.resources.MinecraftKey;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementRequirements;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public final class CraftAdvancement implements Advancement
{
    /**
     * key | parent ("-" for a root) | frame (task, goal, challenge; "-" for no display) | icon | title | description | criteria.
     * Criteria: groups split by ",", each group met by any of its "/"-separated names.
     */
    private static final String[] DATA = {
            "story/root|-|task|GRASS_BLOCK|Minecraft|The heart and story of the game|crafting_table",
            "story/mine_stone|story/root|task|WOODEN_PICKAXE|Stone Age|Mine Stone with your new Pickaxe|get_stone",
            "story/upgrade_tools|story/mine_stone|task|STONE_PICKAXE|Getting an Upgrade|Construct a better Pickaxe|stone_pickaxe",
            "story/smelt_iron|story/upgrade_tools|task|IRON_INGOT|Acquire Hardware|Smelt an Iron Ingot|iron",
            "story/obtain_armor|story/smelt_iron|task|IRON_CHESTPLATE|Suit Up|Protect yourself with a piece of iron armor|iron_helmet/iron_chestplate/iron_leggings/iron_boots",
            "story/lava_bucket|story/smelt_iron|task|LAVA_BUCKET|Hot Stuff|Fill a Bucket with lava|lava_bucket",
            "story/iron_tools|story/smelt_iron|task|IRON_PICKAXE|Isn't It Iron Pick|Upgrade your Pickaxe|iron_pickaxe",
            "story/form_obsidian|story/lava_bucket|task|OBSIDIAN|Ice Bucket Challenge|Obtain a block of Obsidian|obsidian",
            "story/mine_diamond|story/iron_tools|task|DIAMOND|Diamonds!|Acquire diamonds|diamond",
            "story/enter_the_nether|story/form_obsidian|task|FLINT_AND_STEEL|We Need to Go Deeper|Build, light and enter a Nether Portal|entered_nether",
            "story/enchant_item|story/mine_diamond|task|ENCHANTED_BOOK|Enchanter|Enchant an item at an Enchanting Table|enchanted_item",
            "story/follow_ender_eye|story/enter_the_nether|task|ENDER_EYE|Eye Spy|Follow an Eye of Ender|in_stronghold",
            "story/enter_the_end|story/follow_ender_eye|task|END_STONE|The End?|Enter the End Portal|entered_end",
            "nether/root|-|task|RED_NETHER_BRICKS|Nether|Bring summer clothes|entered_nether",
            "nether/return_to_sender|nether/root|challenge|FIRE_CHARGE|Return to Sender|Destroy a Ghast with a fireball|killed_ghast",
            "nether/find_bastion|nether/root|task|POLISHED_BLACKSTONE_BRICKS|Those Were the Days|Enter a Bastion Remnant|bastion",
            "nether/obtain_ancient_debris|nether/root|task|ANCIENT_DEBRIS|Hidden in the Depths|Obtain Ancient Debris|ancient_debris",
            "nether/fast_travel|nether/root|challenge|MAP|Subspace Bubble|Use the Nether to travel 7 km in the Overworld|travelled",
            "nether/find_fortress|nether/root|task|NETHER_BRICKS|A Terrible Fortress|Break your way into a Nether Fortress|fortress",
            "nether/distract_piglin|nether/root|task|GOLD_INGOT|Oh Shiny|Distract Piglins with gold|distract_piglin",
            "nether/ride_strider|nether/root|task|WARPED_FUNGUS_ON_A_STICK|This Boat Has Legs|Ride a Strider with a Warped Fungus on a Stick|used_warped_fungus_on_a_stick",
            "nether/uneasy_alliance|nether/return_to_sender|challenge|GHAST_TEAR|Uneasy Alliance|Rescue a Ghast from the Nether, bring it safely home to the Overworld... and then kill it|killed_ghast",
            "nether/loot_bastion|nether/find_bastion|task|CHEST|War Pigs|Loot a Chest in a Bastion Remnant|loot_bastion_other/loot_bastion_treasure/loot_bastion_hoglin_stable/loot_bastion_bridge",
            "nether/netherite_armor|nether/obtain_ancient_debris|challenge|NETHERITE_CHESTPLATE|Cover Me in Debris|Get a full suit of Netherite armor|netherite_armor",
            "nether/get_wither_skull|nether/find_fortress|task|WITHER_SKELETON_SKULL|Spooky Scary Skeleton|Obtain a Wither Skeleton's skull|wither_skull",
            "nether/obtain_blaze_rod|nether/find_fortress|task|BLAZE_ROD|Into Fire|Relieve a Blaze of its rod|blaze_rod",
            "nether/charge_respawn_anchor|nether/root|task|RESPAWN_ANCHOR|Not Quite \"Nine\" Lives|Charge a Respawn Anchor to the maximum|charge_respawn_anchor",
            "nether/ride_strider_in_overworld_lava|nether/ride_strider|task|WARPED_FUNGUS_ON_A_STICK|Feels Like Home|Take a Strider for a loooong ride on a lava lake in the Overworld|ride_entity_distance",
            "nether/explore_nether|nether/ride_strider_in_overworld_lava|challenge|NETHERITE_BOOTS|Hot Tourist Destinations|Explore all Nether biomes|nether_wastes,soul_sand_valley,crimson_forest,warped_forest,basalt_deltas",
            "nether/summon_wither|nether/get_wither_skull|goal|NETHER_STAR|Withering Heights|Summon the Wither|summoned",
            "nether/brew_potion|nether/obtain_blaze_rod|task|POTION|Local Brewery|Brew a Potion|potion",
            "nether/create_beacon|nether/summon_wither|task|BEACON|Bring Home the Beacon|Construct and place a Beacon|beacon",
            "nether/all_potions|nether/brew_potion|challenge|MILK_BUCKET|A Furious Cocktail|Have every potion effect at the same time|all_effects",
            "nether/create_full_beacon|nether/create_beacon|goal|BEACON|Beaconator|Bring a Beacon to full power|beacon",
            "nether/all_effects|nether/all_potions|challenge|BUCKET|How Did We Get Here?|Have every effect applied at the same time|all_effects",
            "end/root|-|task|END_STONE|The End|Or the beginning?|entered_end",
            "end/kill_dragon|end/root|task|DRAGON_HEAD|Free the End|Good luck|killed_dragon",
            "end/dragon_egg|end/kill_dragon|goal|DRAGON_EGG|The Next Generation|Hold the Dragon Egg|dragon_egg",
            "end/enter_end_gateway|end/kill_dragon|task|ENDER_PEARL|Remote Getaway|Escape the island|entered_end_gateway",
            "end/respawn_dragon|end/kill_dragon|goal|END_CRYSTAL|The End... Again...|Respawn the Ender Dragon|summoned_dragon",
            "end/dragon_breath|end/kill_dragon|goal|DRAGON_BREATH|You Need a Mint|Collect Dragon's Breath in a Glass Bottle|dragon_breath",
            "end/find_end_city|end/enter_end_gateway|task|PURPUR_BLOCK|The City at the End of the Game|Go on in, what could happen?|in_city",
            "end/elytra|end/find_end_city|goal|ELYTRA|Sky's the Limit|Find Elytra|elytra",
            "end/levitate|end/find_end_city|challenge|SHULKER_SHELL|Great View From Up Here|Levitate up 50 blocks from the attacks of a Shulker|levitated",
            "adventure/root|-|task|MAP|Adventure|Adventure, exploration and combat|killed_something/killed_by_something",
            "adventure/kill_all_mobs|adventure/root|challenge|DIAMOND_SWORD|Monsters Hunted|Kill one of every hostile monster|zombie,skeleton,creeper,spider,enderman,witch,blaze,ghast",
            "adventure/totem_of_undying|adventure/root|goal|TOTEM_OF_UNDYING|Postmortal|Use a Totem of Undying to cheat death|used_totem",
            "adventure/spyglass_at_ghast|adventure/root|task|SPYGLASS|Is It a Balloon?|Look at a Ghast through a Spyglass|spyglass_at_ghast",
            "adventure/spyglass_at_dragon|adventure/spyglass_at_ghast|task|SPYGLASS|Is It a Plane?|Look at the Ender Dragon through a Spyglass|spyglass_at_dragon",
            "adventure/trim_with_all_exclusive_armor_patterns|adventure/root|challenge|SILENCE_ARMOR_TRIM_SMITHING_TEMPLATE|Smithing with Style|Apply these smithing templates at least once: Spire, Snout, Rib, Ward, Silence, Vex, Tide, Wayfinder|spire,snout,rib,ward,silence,vex,tide,wayfinder",
            "husbandry/root|-|task|HAY_BLOCK|Husbandry|The world is full of friends and food|consumed_item",
            "husbandry/bred_all_animals|husbandry/root|challenge|GOLDEN_CARROT|Two by Two|Breed all the animals!|cow,sheep,pig,chicken,horse,rabbit,wolf,cat",
            "husbandry/balanced_diet|husbandry/root|challenge|APPLE|A Balanced Diet|Eat everything that is edible, even if it's not good for you|apple,bread,cooked_beef,carrot,golden_apple,chorus_fruit,rotten_flesh,sweet_berries",
            "husbandry/obtain_netherite_hoe|husbandry/root|challenge|NETHERITE_HOE|Serious Dedication|Use a Netherite Ingot to upgrade a hoe, and then reevaluate your life choices|netherite_hoe",
            "husbandry/froglights|husbandry/root|challenge|VERDANT_FROGLIGHT|With Our Powers Combined!|Have all Froglights in your inventory|froglights",
            "husbandry/place_dried_ghast_in_water|husbandry/root|task|DRIED_GHAST|Stay Hydrated!|Place a Dried Ghast block into water|place_dried_ghast_in_water",
            "recipes/decorations/crafting_table|-|-|-|-|-|has_planks/unlock_right_away",
    };

    private static List<CraftAdvancement> all;

    private final NamespacedKey key;
    private final AdvancementHolder handle;

    private CraftAdvancement(NamespacedKey key, AdvancementHolder handle)
    {
        this.key = key;
        this.handle = handle;
    }

    /** The server's advancements, built on first use. */
    public static synchronized List<CraftAdvancement> all()
    {
        if(all == null)
            all = Arrays.stream(DATA).map(CraftAdvancement::parse).toList();
        return all;
    }

    /** The advancement with this key, or null. */
    public static CraftAdvancement get(NamespacedKey key)
    {
        return all().stream().filter(advancement -> advancement.key.equals(key)).findFirst().orElse(null);
    }

    private static CraftAdvancement parse(String line)
    {
        String[] f = line.split("\\|");
        String path = f[0];

        List<List<String>> groups = new ArrayList<>();
        Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        for(String group : f[6].split(","))
        {
            List<String> names = List.of(group.split("/"));
            // Every criterion uses the impossible trigger, so play never meets one and only an
            // explicit award completes it; vanilla criteria have their own triggers, such as
            // inventory_changed.
            names.forEach(name -> criteria.put(name, new Criterion<>(new CriterionTriggerImpossible(), new CriterionTriggerImpossible.a())));
            groups.add(names);
        }

        Optional<AdvancementDisplay> display = Optional.empty();
        if(!f[2].equals("-"))
        {
            String translation = "advancements." + path.replace("/", ".");
            AdvancementFrameType frame = switch(f[2])
            {
                case "goal" -> AdvancementFrameType.c;
                case "challenge" -> AdvancementFrameType.b;
                default -> AdvancementFrameType.a;
            };
            // No background is passed, though vanilla root advancements carry a background texture
            // for their tab.
            display = Optional.of(new AdvancementDisplay(CraftItemStack.asNMSCopy(new ItemStack(material(f[3]))),
                    IChatBaseComponent.a(translation + ".title", f[4]), IChatBaseComponent.a(translation + ".description", f[5]),
                    frame, true, true, false));
        }

        Optional<MinecraftKey> parent = f[1].equals("-") ? Optional.empty() : Optional.of(MinecraftKey.b(f[1]));
        net.minecraft.advancements.Advancement advancement =
                new net.minecraft.advancements.Advancement(parent, display, criteria, new net.minecraft.advancements.AdvancementRequirements(groups));
        return new CraftAdvancement(NamespacedKey.minecraft(path), new AdvancementHolder(MinecraftKey.b(path), advancement));
    }

    private static Material material(String name)
    {
        try
        {
            return Material.valueOf(name);
        }
        catch(IllegalArgumentException e)
        {
            return Material.PAPER;
        }
    }

    public AdvancementHolder getHandle()
    {
        return handle;
    }

    @Override
    public NamespacedKey getKey()
    {
        return key;
    }

    @Override
    public AdvancementRequirements getRequirements()
    {
        List<List<String>> groups = handle.b().requirements().groups();
        return () -> groups;
    }

    @Override
    public CraftAdvancementDisplay getDisplay()
    {
        return handle.b().display().map(CraftAdvancementDisplay::new).orElse(null);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof CraftAdvancement other && key.equals(other.key);
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    @Override
    public String toString()
    {
        return "CraftAdvancement{" + key + "}";
    }
}
