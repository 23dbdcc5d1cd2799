// Stand-in for the server host: the advancement update packet, written from the plug-in's calls.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.MinecraftKey;

/**
 * Advancements to add, ids to remove, and progress per id. The client shows a toast for an added
 * advancement whose display asks for one and whose progress is done.
 */
public record PacketPlayOutAdvancements(boolean reset, Collection<AdvancementHolder> added, Set<MinecraftKey> removed,
        Map<MinecraftKey, AdvancementProgress> progress, boolean showAdvancements) implements Packet<Object>
{
}
