/*
 * Builds a random assignment of survival-obtainable items to breakable blocks and answers lookups
 * against it. createMapping must run before getItems returns anything, and the static map is not
 * cleared first, so a second call appends more items.
 */
package de.prinevex.bingo.manager;

import de.prinevex.bingo.utils.eisutils.lists.ItemList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;

public class RandomizeManager
{
    private static final Map<Material, List<Material>> map = new HashMap<>();

    public static void createMapping()
    {
        // Blocks with hardness -1 and anything listed as not obtainable in survival are excluded.
        List<Material> blocks = Arrays.stream(Material.values())
                .filter(material -> material.isBlock() && material.getHardness() != -1f && !ItemList.notObtainableInSurvival.contains(material))
                .collect(ArrayList::new, List::add, List::addAll);

        List<Material> items = ItemList.materials.stream()
                .filter(material -> !ItemList.notObtainableInSurvival.contains(material))
                .collect(ArrayList::new, List::add, List::addAll);

        Collections.shuffle(blocks);
        Collections.shuffle(items);

        int blockCount = blocks.size();
        int index = 0;

        // Blocks are used round-robin in shuffled order, so each item goes to exactly one block
        // and per-block counts differ by at most one: 3 blocks and 7 items give 3, 2 and 2. An
        // empty block list with items left fails on the modulo.
        while (!items.isEmpty())
        {
            Material block = blocks.get(index++ % blockCount);
            Material item = items.remove(ThreadLocalRandom.current().nextInt(items.size()));

            map.computeIfAbsent(block, k -> new ArrayList<>()).add(item);
        }
    }

    public static List<Material> getItems(Material material)
    {
        // Blocks without items give an empty list rather than null.
        return map.getOrDefault(material, Collections.emptyList());
    }
}
