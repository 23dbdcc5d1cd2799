/*
 * Creates numbered advancement criteria, one requirement group each, so every one must be met;
 * exposes them as raw arrays, as AdvancementRequirements and as a copied map.
 */
package de.prinevex.bingo.utils.eisutils.toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.Criterion;

public class Criteria
{
    private final String[][] requirements;
    private final HashMap<String, Criterion<?>> criteria = new HashMap<>();

    /**
     * For requiredNumber 3, keys "0", "1" and "2" each map to ToastUtil.CRITERION; zero or a
     * negative number leaves criteria and requirements empty.
     */
    public Criteria(int requiredNumber)
    {
        for(int i = 0; i < requiredNumber; i++)
            this.criteria.put(i + "", ToastUtil.CRITERION);

        ArrayList<String[]> fixedRequirements = new ArrayList<>();
        // Groups follow HashMap key order, which need not be numeric order.
        for(String name : this.criteria.keySet())
            fixedRequirements.add(new String[] {name});

        this.requirements = Arrays.stream(fixedRequirements.toArray()).toList().toArray(String[][]::new);
    }

    public String[][] getRequirements()
    {
        return requirements;
    }

    public AdvancementRequirements getAdvancementRequirements()
    {
        List<List<String>> requirements = new ArrayList<>();
        // Each single-name group becomes its own inner list, and every inner list must be
        // satisfied.
        for(String[] group : this.requirements)
            requirements.add(Arrays.asList(group));

        return new AdvancementRequirements(requirements);
    }

    public HashMap<String, Criterion<?>> getCriteria()
    {
        // The copy is shallow: callers can change it without touching this map, but the Criterion
        // values are shared.
        return new HashMap<>(criteria);
    }
}
