/*
 * Tracks the biome each team member stands in and collects a biome the first time anyone on that
 * team enters it. A task registered with the shared scheduler runs every 10 ticks over the
 * player-to-team map, skips offline players and players whose biome has not changed since the last
 * check, and records each new biome per team.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.bingo.BingoTeam;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public class CollectBiomeListener implements CollectListener<Biome>
{
    /**
     * Both maps are static, so every instance shares them and they keep their content for the life
     * of the class.
     */
    private static final Map<UUID, Biome> lastPlayerBiome = new HashMap<>();
    private static final Map<BingoTeam, Set<Biome>> biomesMap = new HashMap<>();
    
    public CollectBiomeListener()
    {
        // Each construction registers another task, so two instances would run the check twice per
        // cycle.
        CollectScheduler.registerTask(() ->
        {
            for(Map.Entry<UUID, BingoTeam> entry : CollectScheduler.getPlayerTeamMap().entrySet())
            {
                UUID uuid = entry.getKey();
                BingoTeam team = entry.getValue();

                Player player = Bukkit.getPlayer(uuid);
                if(player == null || !player.isOnline())
                    continue;

                Biome currentBiome = player.getLocation().getBlock().getBiome();
                Biome lastBiome = lastPlayerBiome.get(uuid);

                // A player who stays in one biome causes no further work until they move to
                // another.
                if(lastBiome != null && lastBiome == currentBiome)
                    continue;

                lastPlayerBiome.put(uuid, currentBiome);

                biomesMap.putIfAbsent(team, new HashSet<>());
                Set<Biome> visited = biomesMap.get(team);

                // Set.add is true only the first time a team reaches a biome, so a biome is
                // collected once per team even when several members enter it.
                if(visited.add(currentBiome))
                    collect(currentBiome, player);
            }
        });
    }
}
