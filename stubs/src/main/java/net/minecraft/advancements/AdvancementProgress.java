// Stand-in for the server host: one player's progress on one advancement, written from the plug-in's calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress
{
    private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();
    private AdvancementRequirements requirements = new AdvancementRequirements(List.of());

    /** Sets the requirements: criteria not named any more are dropped, new ones start ungranted. */
    public void a(AdvancementRequirements requirements)
    {
        this.requirements = requirements;
        List<String> names = requirements.names();
        criteria.keySet().retainAll(names);
        names.forEach(name -> criteria.putIfAbsent(name, new CriterionProgress()));
    }

    /** Done: every requirement group has a granted criterion. */
    public boolean a()
    {
        return requirements.isMet(name -> criteria.containsKey(name) && criteria.get(name).a());
    }

    /** The progress of one criterion, null for an unknown name. */
    public CriterionProgress c(String name)
    {
        return criteria.get(name);
    }

    /** Criteria not granted yet (a new list). */
    public Iterable<String> e()
    {
        List<String> names = new ArrayList<>();
        criteria.forEach((name, progress) -> { if(!progress.a()) names.add(name); });
        return names;
    }

    /** Granted criteria (a new list). */
    public Iterable<String> f()
    {
        List<String> names = new ArrayList<>();
        criteria.forEach((name, progress) -> { if(progress.a()) names.add(name); });
        return names;
    }
}
