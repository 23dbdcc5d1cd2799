/*
 * Ranks teams by how many bingo items they still miss, with fewer meaning a better place. Both
 * methods regroup the sorted team list on each call, so the results follow the teams' current
 * state.
 */
package de.prinevex.bingo.manager;

import de.prinevex.bingo.bingo.BingoTeam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

public class PlacementManager
{
    /**
     * Returns all teams tied for the fewest missing items; with no teams the minimum falls back to
     * Integer.MAX_VALUE and the list is empty.
     */
    public static List<BingoTeam> getFirstPlace()
    {
        int minMissing = BingoTeam.getSortedTeams().stream()
                .mapToInt(t -> t.getMissingBingoItems().size())
                .min()
                .orElse(Integer.MAX_VALUE);

        return BingoTeam.getSortedTeams().stream()
                .filter(t -> t.getMissingBingoItems().size() == minMissing)
                .toList();
    }

    public static IChatMutableComponent getPlace(BingoTeam bingoTeam)
    {
        TreeMap<Integer, List<BingoTeam>> map = getMap();

        int missingCount = map.entrySet().stream()
                .filter(integerListEntry -> integerListEntry.getValue().contains(bingoTeam))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(-1);

        // A team absent from the ranking yields "?".
        if (missingCount == -1)
            return IChatBaseComponent.b("?");

        // The place is the number of smaller missing counts plus one, so tied teams share a place
        // and no place is skipped: counts 2, 2, 5 give places 1, 1, 2.
        int place = (map.containsKey(missingCount) ? map.headMap(missingCount).size() : -1) + 1;

        String placeString = String.valueOf(place);
        String key = "game.placement." + placeString;
        String suffix;
        // The suffix depends only on the exact value: 1, 2 and 3 get st, nd and rd, and every
        // other value gets th.
        switch (place)
        {
            case 1 -> suffix = placeString + "st";
            case 2 -> suffix = placeString + "nd";
            case 3 -> suffix = placeString + "rd";
            default -> suffix = placeString + "th";
        }

        return IChatBaseComponent.a(key, suffix);
    }

    /**
     * Groups teams by missing-item count in ascending order of count; within a group, teams keep
     * the order of getSortedTeams.
     */
    private static TreeMap<Integer, List<BingoTeam>> getMap()
    {
        Map<Integer, List<BingoTeam>> map = new HashMap<>();
        for (BingoTeam bingoTeam : BingoTeam.getSortedTeams())
        {
            List<BingoTeam> current = map.getOrDefault(bingoTeam.getMissingBingoItems().size(), new ArrayList<>());
            current.add(bingoTeam);
            map.put(bingoTeam.getMissingBingoItems().size(), current);
        }

        TreeMap<Integer, List<BingoTeam>> tree = new TreeMap<>(Comparator.comparingInt(value -> value));
        tree.putAll(map);

        return tree;
    }
}
