// Stand-in for the server host: the trigger that play never fires, written from the plug-in's calls.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTrigger;

/**
 * Never fires by itself; criteria with it are met only when granted directly.
 */
public class CriterionTriggerImpossible implements CriterionTrigger<CriterionTriggerImpossible.a>
{
    /** The (empty) instance of this trigger. */
    public static class a
    {
    }
}
