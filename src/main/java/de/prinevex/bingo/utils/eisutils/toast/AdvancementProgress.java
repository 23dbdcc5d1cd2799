/*
 * Wraps a server advancement progress object built from groups of criterion names, and moves its
 * count of awarded criteria up or down to a requested number. The constructor turns each group
 * into a list and passes all of them to the wrapped progress as its requirements.
 * setCriteriaProgress then reads awarded and remaining names through the getters and changes
 * criteria one at a time through the two private helpers.
 */
package de.prinevex.bingo.utils.eisutils.toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.CriterionProgress;

public class AdvancementProgress
{
    private final net.minecraft.advancements.AdvancementProgress nmsProgress;

    public AdvancementProgress(String[][] requirements)
    {
        this.nmsProgress = new net.minecraft.advancements.AdvancementProgress();
        List<List<String>> requirementsList = new ArrayList<>();

        // Each inner array becomes one requirement group, in the order given.
        for(String[] group : requirements)
            requirementsList.add(Arrays.asList(group));

        nmsProgress.a(new AdvancementRequirements(requirementsList));
    }

    private static void setGranted(CriterionProgress criterionProgress)
    {
        criterionProgress.b();
    }

    private static void setUngranted(CriterionProgress criterionProgress)
    {
        criterionProgress.c();
    }

    public void setCriteriaProgress(int number)
    {
        Iterable<String> awarded = getAwardedCriteria();
        Iterator<String> awardedIterator = awarded.iterator();
        // The count is taken from a separate spliterator, so awardedIterator still starts at the
        // first awarded name.
        long current = StreamSupport.stream(awarded.spliterator(), false).count();

        Iterator<String> missingIterator = getRemainingCriteria().iterator();

        // At most one of the two loops does work, because current starts below, above or equal to
        // number. For example, with 1 of 3 awarded and number 3, two remaining criteria are
        // granted.
        while (current < number && missingIterator.hasNext())
        {
            setGranted(getCriterionProgress(missingIterator.next()));
            current++;
        }

        // A number below zero ungrants every awarded criterion, and a number above the total stops
        // once the remaining names run out.
        while (current > number && awardedIterator.hasNext())
        {
            setUngranted(getCriterionProgress(awardedIterator.next()));
            --current;
        }
    }

    public Iterable<String> getRemainingCriteria()
    {
        return getNmsProgress().e();
    }

    public Iterable<String> getAwardedCriteria()
    {
        return getNmsProgress().f();
    }

    public CriterionProgress getCriterionProgress(String name)
    {
        return getNmsProgress().c(name);
    }

    public net.minecraft.advancements.AdvancementProgress getNmsProgress()
    {
        return nmsProgress;
    }
}
