/*
 * Holds two shared constants: a criterion built from CriterionTriggerImpossible, and the namespace
 * string eisutils.
 */
package de.prinevex.bingo.utils.eisutils.toast;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.CriterionTriggerImpossible;

public class ToastUtil
{
    public static final Criterion<?> CRITERION = new Criterion<>(new CriterionTriggerImpossible(), new CriterionTriggerImpossible.a());
    public static final String NAMESPACE = "eisutils";
}
