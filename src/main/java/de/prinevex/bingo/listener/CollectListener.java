/*
 * Matches a collected object against a team's missing bingo objects and handles a find. The
 * default collect method, used by the listeners for advancements, biomes and items, marks the
 * first matching missing object as found. It then broadcasts a progress message, shows each online
 * team member a toast and sound, refreshes every scoreboard, and ends the game once nothing is
 * missing. The nested scheduler holds a shared list of repeating tasks and a player-to-team map
 * that is filled when the first task is registered.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.manager.ScoreboardManager;
import de.prinevex.bingo.utils.eisutils.Prefix;
import de.prinevex.bingo.utils.eisutils.toast.AdvancementFrame;
import de.prinevex.bingo.utils.eisutils.toast.ToastNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Implementations supply only event handlers or tasks; the matching and announcing logic lives in
 * the default method.
 */
public interface CollectListener<T> extends Listener
{
    /**
     * Collects an object for a given player, progressing the team's bingo challenge and broadcasting updates.
     *
     * @param object the object to collect
     * @param offlinePlayer the player collecting the object
     */
    default void collect(T object, OfflinePlayer offlinePlayer)
    {
        // Objects are only counted while the game is running; anything collected in the lobby or
        // after the finish is dropped.
        if(object == null || GameState.currentGameState != GameState.INGAME)
            return;

        // Players without a team, such as spectators, collect nothing.
        BingoTeam.getTeam(offlinePlayer.getUniqueId()).ifPresent(team ->
        {
            Set<BingoObject<?>> missingItems = team.getMissingBingoItems();
            if(missingItems.isEmpty())
                return;

            for(BingoObject<?> missingObj : missingItems)
            {
                // The class check guards the unchecked cast below, so isSimilarObject only ever
                // gets an object of the type it expects.
                if(!missingObj.getObjectClass().isAssignableFrom(object.getClass()))
                    continue;

                @SuppressWarnings("unchecked")
                BingoObject<T> missing = (BingoObject<T>) missingObj;

                if(!missing.isSimilarObject(object))
                    continue;

                // This runs after missingItems was read, and the count below relies on that
                // earlier read.
                team.foundBingoItem(missing);

                IChatMutableComponent teamName = team.getName().a(EnumChatFormat.a(team.getColor().getChar()));
                // The found count is the number of selected objects minus the size of missingItems
                // plus one; with 25 selected objects and a size of 5 it shows 21/25.
                IChatMutableComponent foundCount = IChatBaseComponent.b(String.valueOf(BingoObject.getSelectedObjects().size() - missingItems.size() + 1))
                        .a(style -> style.a(EnumChatFormat.m).a(true));
                IChatMutableComponent totalCount = IChatBaseComponent.b(String.valueOf(BingoObject.getSelectedObjects().size())).a(EnumChatFormat.h);

                IChatMutableComponent message = ((IChatMutableComponent) CraftChatMessage.fromStringOrEmpty(Prefix.SERVER))
                        .b(IChatBaseComponent.b(offlinePlayer.getName()).a(EnumChatFormat.k))
                        .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))
                        .b(teamName)
                        .b(IChatBaseComponent.b(") ").a(EnumChatFormat.h))
                        .b(missing.getFoundVerb().a(EnumChatFormat.h))
                        .b(IChatBaseComponent.b(" "))
                        .b(missing.getName().a(EnumChatFormat.j))
                        .b(IChatBaseComponent.b(" (").a(EnumChatFormat.i))
                        .b(foundCount)
                        .b(IChatBaseComponent.b("/").a(EnumChatFormat.i))
                        .b(totalCount)
                        .b(IChatBaseComponent.b(")").a(EnumChatFormat.i));

                ((CraftServer) Bukkit.getServer()).getHandle().broadcastMessage(new IChatBaseComponent[]{message});

                ToastNotification toast = new ToastNotification(
                        missing.asDisplayIcon(),
                        missing.getName().a(EnumChatFormat.j).f(" ").b(missing.getFoundVerb().a(EnumChatFormat.h)),
                        AdvancementFrame.TASK
                );

                // Team members who are offline get no toast or sound.
                for(UUID playerId : team.getPlayers())
                {
                    Player player = Bukkit.getPlayer(playerId);
                    if(player == null)
                        continue;

                    toast.send(player);
                    player.playSound(player, Sound.ENTITY_PLAYER_LEVELUP, 100, 1);

                    // A member who has the team view open runs the bingo command so the view shows
                    // the new find.
                    if(player.getOpenInventory().getTopInventory().getHolder() instanceof BingoTeam.BingoTeamInventoryHolder)
                        player.performCommand("bingo");
                }

                Bukkit.getOnlinePlayers().forEach(ScoreboardManager::updateScoreboard);

                // The game ends as soon as one team has no missing objects left.
                if(team.getMissingBingoItems().isEmpty())
                    GameState.setGameState(GameState.FINISH);

                // At most one bingo object is marked per collect call, even if the object would
                // match several.
                break;
            }
        });
    }

    /**
     * Centralized scheduler for all CollectListener tasks.
     */
    class CollectScheduler
    {
        /**
         * All registered tasks share one timer and run in the order they were registered.
         */
        private static final List<Runnable> tasks = new ArrayList<>();
        /**
         * Filled only once, when the first task is registered, so team changes made after that are
         * not seen by the tasks.
         */
        private static final Map<UUID, BingoTeam> playerTeamMap = new HashMap<>();
        private static boolean running = false;

        /**
         * Registers a task to be run every 10 ticks.
         *
         * @param task the repeating task
         */
        public static void registerTask(Runnable task)
        {
            tasks.add(task);

            // The first registration starts the timer; later ones are only added to the list,
            // which the running timer picks up on its next cycle.
            if(!running)
            {
                // Initialize player-team map once
                for(BingoTeam team : BingoTeam.teams)
                    for(UUID playerId : team.getPlayers())
                        playerTeamMap.put(playerId, team);

                running = true;
                // Starts with no delay and repeats every 10 ticks on the main server thread.
                new BukkitRunnable()
                {
                    @Override
                    public void run()
                    {
                        for(Runnable r : tasks)
                            r.run();
                    }
                }.runTaskTimer(Main.plugin, 0, 10L);
            }
        }

        /**
         * Returns the player UUID → BingoTeam map.
         *
         * @return the current player-to-team mapping
         */
        public static Map<UUID, BingoTeam> getPlayerTeamMap()
        {
            // Returns the map itself, so callers share and can change the same instance.
            return playerTeamMap;
        }
    }
}
