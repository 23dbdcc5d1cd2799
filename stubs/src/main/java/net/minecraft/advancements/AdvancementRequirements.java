// Stand-in for the server host: an advancement's requirement groups, written from the plug-in's calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Each inner list is one group; the advancement is done when every group has a granted criterion.
 */
public final class AdvancementRequirements
{
    private final List<List<String>> groups;

    public AdvancementRequirements(List<List<String>> groups)
    {
        List<List<String>> copy = new ArrayList<>();
        groups.forEach(group -> copy.add(List.copyOf(group)));
        this.groups = List.copyOf(copy);
    }

    public List<List<String>> groups()
    {
        return groups;
    }

    /** Every criterion name, in order, each once. */
    public List<String> names()
    {
        List<String> names = new ArrayList<>();
        groups.forEach(group -> group.stream().filter(name -> !names.contains(name)).forEach(names::add));
        return names;
    }

    public boolean isMet(Predicate<String> granted)
    {
        return !groups.isEmpty() && groups.stream().allMatch(group -> group.stream().anyMatch(granted));
    }
}
