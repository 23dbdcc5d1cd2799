/*
 * Collects skip votes from teams for each bingo object. Once enough teams agree, it broadcasts a
 * skip message and runs collect for the object on behalf of each team. Votes live in one static
 * map keyed by object and shared by every VoteManager instance, and each value is a set of teams,
 * so a repeated vote from the same team counts once.
 */
package de.prinevex.bingo.manager;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.listener.CollectListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;

public class VoteManager<T> implements CollectListener<T> {
    private static final Map<BingoObject<?>, Set<BingoTeam>> votes = new HashMap<>();

    public void addVote(BingoTeam team, BingoObject<T> object) {
        votes.computeIfAbsent(object, k -> new HashSet<>()).add(team);

        // The threshold is the number of teams that have at least one player, so three populated
        // teams need votes from three distinct teams.
        if (getVoteCount(object) >= neededVotes()) {

            IChatMutableComponent prefix = IChatBaseComponent.b("[").a(EnumChatFormat.i).b(Main.bingoPrefixComponent.f().b(IChatBaseComponent.b("] ").a(EnumChatFormat.i)));

            IChatBaseComponent message = prefix
                    .b(IChatBaseComponent.b("All teams have voted to skip ").a(style -> style.a(EnumChatFormat.h))
                    .b(object.getName().a(style -> style.a(EnumChatFormat.j)))
                    .b(IChatBaseComponent.b("! Skipping object...").a(style -> style.a(EnumChatFormat.h))));

            ((CraftServer) Bukkit.getServer()).getHandle().broadcastMessage(message);

            // collect is called once per team, using the first UUID of that team's players. Teams
            // without players are skipped, and which member comes first depends on the iteration
            // order of that team's player collection.
            BingoTeam.teams.stream().map(t -> t.getPlayers().stream().findFirst().orElse(null)).filter(Objects::nonNull)
                    .map(Bukkit::getOfflinePlayer).forEach(player -> collect(object.getObject(), player));
        }
    }

    public long neededVotes() {
        return BingoTeam.teams.stream().filter(team -> !team.getPlayers().isEmpty()).count();
    }

    public int getVoteCount(BingoObject<?> object) {
        // An object that has no votes reads as an empty set, so its count is 0 and hasVoted
        // returns false.
        return votes.getOrDefault(object, Collections.emptySet()).size();
    }

    public boolean hasVoted(BingoTeam team, BingoObject<?> object) {
        return votes.getOrDefault(object, Collections.emptySet()).contains(team);
    }
}
