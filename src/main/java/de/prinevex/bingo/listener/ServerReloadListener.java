/*
 * After a server reload, but not at startup, revokes every awarded advancement criterion of each
 * online player, tells them about the reload and rebuilds the spawn platform in the overworld.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.world.WorldGeneration;
import de.prinevex.bingo.world.WorldManager;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerLoadEvent;

public class ServerReloadListener implements Listener
{
    @EventHandler
    public void onReload(ServerLoadEvent event)
    {
        if (event.getType() != ServerLoadEvent.LoadType.RELOAD) return;

        Bukkit.getOnlinePlayers().forEach(player -> {
            // Every registered advancement is walked, so all earned criteria are removed for each
            // player.
            Bukkit.advancementIterator().forEachRemaining(advancement -> {
                AdvancementProgress progress = player.getAdvancementProgress(advancement);
                progress.getAwardedCriteria().forEach(progress::revokeCriteria);
            });

            ((CraftPlayer) player).getHandle().g.a(IChatBaseComponent.b("Server Reload!").a(EnumChatFormat.m));
        });

        WorldGeneration.generateSpawnPlatform(WorldManager.overworld);
    }
}
