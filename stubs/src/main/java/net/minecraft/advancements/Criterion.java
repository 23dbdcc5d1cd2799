// Stand-in for the server host: an advancement criterion, written from the plug-in's calls.
package net.minecraft.advancements;

public record Criterion<T>(CriterionTrigger<T> trigger, T instance)
{
}
