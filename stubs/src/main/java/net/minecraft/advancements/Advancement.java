// Stand-in for the server host: a server advancement, written from the plug-in's calls.
package net.minecraft.advancements;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.MinecraftKey;

public record Advancement(Optional<MinecraftKey> parent, Optional<AdvancementDisplay> display, Map<String, Criterion<?>> criteria,
        AdvancementRequirements requirements)
{
    /** A root advancement (the top of a tab): it has no parent. The plug-in leaves these out of the game. */
    public boolean a()
    {
        return parent.isEmpty();
    }
}
