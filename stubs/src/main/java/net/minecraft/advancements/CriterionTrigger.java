// Stand-in for the server host: a criterion trigger, written from the plug-in's calls.
package net.minecraft.advancements;

public interface CriterionTrigger<T>
{
}
