// Stand-in for the server host: an advancement with its id, written from the plug-in's calls.
package net.minecraft.advancements;

import net.minecraft.resources.MinecraftKey;

/**
 * a() is the id, b() the advancement.
 */
public record AdvancementHolder(MinecraftKey a, Advancement b)
{
}
