/*
 * Builds and refreshes the Bingo sidebar for each player through NMSScoreboardBuilder.
 * createScoreboard registers a Spectator team plus one team per BingoTeam, adds each team's
 * players and seeds a score for every ScoreboardEntry. updateScoreboard then rewrites entries _15
 * down to _2 and the team prefix of entry _1, and updateTime rewrites the title. The leader line
 * uses PlacementManager, while the team list ranks teams itself through getTeam by missing
 * objects. A player in a team sees their own first five missing objects through getItem, getObject
 * and getBingoObjectSymbol; a player without a team sees up to seven ranked teams with their
 * progress.
 */
package de.prinevex.bingo.manager;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.bingo.settings.BingoSetting;
import de.prinevex.bingo.bingo.settings.TimeSetting;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.listener.ResourcepackListener;
import de.prinevex.bingo.utils.eisutils.builder.NMSScoreboardBuilder;
import de.prinevex.bingo.utils.eisutils.builder.NMSScoreboardBuilder.ScoreboardEntry;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.criteria.IScoreboardCriteria;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Provides utility for creating and updating scoreboards for Bingo players.
 * Handles team sorting, progress display, and team assignments.
 */
public class ScoreboardManager {

    /**
     * Updates the scoreboard for a player with game progress, team rankings, and objectives.
     */
    public static void updateScoreboard(Player player) {
        // The builder is bound to this player, and every updateScore call below goes through it.
        NMSScoreboardBuilder scoreboardBuilder = new NMSScoreboardBuilder(player).setDisplaySlot(DisplaySlot.b);

        // Names of the teams PlacementManager reports as first; the list can hold several teams
        // when they share first place.
        List<IChatMutableComponent> firstPlaceTeams = PlacementManager.getFirstPlace().stream().map(BingoTeam::getName).toList();
        IChatMutableComponent firstPlaceComponent = IChatBaseComponent.i();

        // At most five leader names are written out. With more than five, each of the first five
        // is followed by ", " and then "..." is appended, so seven tied teams show names 0 to 4
        // and the ellipsis. With five or fewer, the names are joined by ", " with no separator
        // after the last, e.g. three teams give "A, B, C".
        if (firstPlaceTeams.size() > 5) {
            for (int i = 0; i < 5; i++) {
                firstPlaceComponent = firstPlaceComponent.b(firstPlaceTeams.get(i).a(EnumChatFormat.h))//
                    .b(IChatBaseComponent.b(", "));
            }
            firstPlaceComponent = firstPlaceComponent.f("...").a(EnumChatFormat.h);
        } else {
            for (int i = 0; i < firstPlaceTeams.size(); i++) {
                firstPlaceComponent = firstPlaceComponent.b(firstPlaceTeams.get(i).a(EnumChatFormat.h));

                if (i != firstPlaceTeams.size() - 1)
                    firstPlaceComponent = firstPlaceComponent.b(IChatBaseComponent.b(", "));
            }
        }

        scoreboardBuilder.updateScore(ScoreboardEntry._15, //
                IChatBaseComponent.b("1st").f(": ").a(EnumChatFormat.g), //
                firstPlaceComponent);

        // A player without a team gets "?" instead of a PlacementManager place.
        scoreboardBuilder.updateScore(ScoreboardEntry._14, //
                IChatBaseComponent.b("Placement").f(": ").a(EnumChatFormat.h), //
                BingoTeam.getTeam(player.getUniqueId()).map(PlacementManager::getPlace).orElse(IChatBaseComponent.b("?")).a(EnumChatFormat.k));

        // Entries _13, _6 (team branch), _4 and _2 get IChatBaseComponent.i() on both sides and
        // sit between the sections.
        scoreboardBuilder.updateScore(ScoreboardEntry._13, IChatBaseComponent.i(), IChatBaseComponent.i());

        //noinspection OptionalIsPresent
        if (BingoTeam.getTeam(player.getUniqueId()).isPresent()) {
            // Progress is found/total, where found is the selected count minus this team's missing
            // count; e.g. 25 selected objects with 18 missing shows (7/25).
            scoreboardBuilder.updateScore(ScoreboardEntry._12, //
                    IChatBaseComponent.b("Objects").f(" ").a(EnumChatFormat.j), //
                    IChatBaseComponent.b("(").a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() - BingoTeam.getTeam(player.getUniqueId()).map(bingoTeam -> bingoTeam.getMissingBingoItems().size()).orElse(BingoObject.getSelectedObjects().size())+"").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(String.valueOf(BingoObject.getSelectedObjects().size())).a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h))); //

            // Entries _11 to _7 list the first five missing objects in selection order. If getItem
            // returns a component equal to IChatBaseComponent.i() (no team, or fewer missing
            // objects than the index), the symbol side gets that value too. As a result,
            // getBingoObjectSymbol, which relies on getObject finding an object, is only called
            // for an index that has one.
            IChatBaseComponent item1 = getItem(player, 0);
            scoreboardBuilder.updateScore(ScoreboardEntry._11, //
                    item1.equals(IChatBaseComponent.i()) ? IChatBaseComponent.i() : getBingoObjectSymbol(player, 0), //
                    item1); //

            IChatBaseComponent item2 = getItem(player, 1);
            scoreboardBuilder.updateScore(ScoreboardEntry._10, //
                    item2.equals(IChatBaseComponent.i()) ? IChatBaseComponent.i() : getBingoObjectSymbol(player, 1), //
                    item2); //

            IChatBaseComponent item3 = getItem(player, 2);
            scoreboardBuilder.updateScore(ScoreboardEntry._9, //
                    item3.equals(IChatBaseComponent.i()) ? IChatBaseComponent.i() : getBingoObjectSymbol(player, 2), //
                    item3); //

            IChatBaseComponent item4 = getItem(player, 3);
            scoreboardBuilder.updateScore(ScoreboardEntry._8, //
                    item4.equals(IChatBaseComponent.i()) ? IChatBaseComponent.i() : getBingoObjectSymbol(player, 3), //
                    item4); //

            IChatBaseComponent item5 = getItem(player, 4);
            scoreboardBuilder.updateScore(ScoreboardEntry._7, //
                    item5.equals(IChatBaseComponent.i()) ? IChatBaseComponent.i() : getBingoObjectSymbol(player, 4), //
                    item5); //

            scoreboardBuilder.updateScore(ScoreboardEntry._6, IChatBaseComponent.i(), IChatBaseComponent.i());
            // Counts the missing objects beyond the five shown. For example, 12 missing gives "and
            // 7 Objects more", while 5 or fewer give a value of zero or less, and the entry gets
            // IChatBaseComponent.i() instead.
            int more = BingoTeam.getTeam(player.getUniqueId()).map(bingoTeam -> bingoTeam.getMissingBingoItems().size() - 5).orElse(0);
            scoreboardBuilder.updateScore(ScoreboardEntry._5, //
                    more <= 0 ? IChatBaseComponent.i() : IChatBaseComponent.b("and " + more + " Objects more").a(EnumChatFormat.i), //
                    IChatBaseComponent.i());
        } else {
            // Without a team, entries _11 to _5 show up to seven teams in getTeam order, each as
            // its name with found/total computed as in the team branch. A null from getTeam means
            // fewer teams exist than that rank, and both sides of the entry get
            // IChatBaseComponent.i(). Each getTeam call sorts the whole team list again.
            scoreboardBuilder.updateScore(ScoreboardEntry._12, //
                    IChatBaseComponent.b("Teams").a(EnumChatFormat.j), //
                    IChatBaseComponent.b(" (").a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(BingoTeam.teams.size() + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h))); //

            BingoTeam bingoTeam0 = getTeam(0);
            scoreboardBuilder.updateScore(ScoreboardEntry._11,//
                    bingoTeam0 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam0 == null ? IChatBaseComponent.i() : bingoTeam0.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam0.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));

            BingoTeam bingoTeam1 = getTeam(1);
            scoreboardBuilder.updateScore(ScoreboardEntry._10,//
                    bingoTeam1 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam1 == null ? IChatBaseComponent.i() : bingoTeam1.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam1.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));

            BingoTeam bingoTeam2 = getTeam(2);
            scoreboardBuilder.updateScore(ScoreboardEntry._9,//
                    bingoTeam2 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam2 == null ? IChatBaseComponent.i() : bingoTeam2.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam2.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));

            BingoTeam bingoTeam3 = getTeam(3);
            scoreboardBuilder.updateScore(ScoreboardEntry._8,//
                    bingoTeam3 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam3 == null ? IChatBaseComponent.i() : bingoTeam3.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam3.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));

            BingoTeam bingoTeam4 = getTeam(4);
            scoreboardBuilder.updateScore(ScoreboardEntry._7,//
                    bingoTeam4 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam4 == null ? IChatBaseComponent.i() : bingoTeam4.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam4.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));

            BingoTeam bingoTeam5 = getTeam(5);
            scoreboardBuilder.updateScore(ScoreboardEntry._6,//
                    bingoTeam5 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam5 == null ? IChatBaseComponent.i() : bingoTeam5.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam5.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));

            // Rank 6 is the last one shown, so an eighth team and any further teams are not
            // listed.
            BingoTeam bingoTeam6 = getTeam(6);
            scoreboardBuilder.updateScore(ScoreboardEntry._5,//
                    bingoTeam6 == null ? IChatBaseComponent.i() : IChatBaseComponent.b("- ").a(EnumChatFormat.i),//
                    bingoTeam6 == null ? IChatBaseComponent.i() : bingoTeam6.getName().a(EnumChatFormat.h)//
                            .b(IChatBaseComponent.b(" (").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b((BingoObject.getSelectedObjects().size() - bingoTeam6.getMissingBingoItems().size()) + "").a(EnumChatFormat.k))//
                            .b(IChatBaseComponent.b("/").a(EnumChatFormat.h))//
                            .b(IChatBaseComponent.b(BingoObject.getSelectedObjects().size() + "").a(EnumChatFormat.h)) //
                            .b(IChatBaseComponent.b(")").a(EnumChatFormat.h)));
        }

        scoreboardBuilder.updateScore(ScoreboardEntry._4, IChatBaseComponent.i(), IChatBaseComponent.i());

        // A player without a team is labelled Spectator, which matches the Spectator team that
        // createScoreboard registers.
        scoreboardBuilder.updateScore(ScoreboardEntry._3,//
                IChatBaseComponent.b("Your Team").f(": ").a(EnumChatFormat.h),//
                BingoTeam.getTeam(player.getUniqueId()).map(BingoTeam::getName).orElse(IChatBaseComponent.b("Spectator").a(EnumChatFormat.h)));

        scoreboardBuilder.updateScore(ScoreboardEntry._2, IChatBaseComponent.i(), IChatBaseComponent.i());

        // Entry _1 is set through its team prefix rather than updateScore and shows the version
        // line. This requires the player's current scoreboard to hold a team for that entry.
        player.getScoreboard().getEntryTeam(ScoreboardEntry._1.entry).setPrefix(getVersionLine());
    }

    /**
     * Builds a new scoreboard. The Spectator team is registered first as "team0", then each
     * BingoTeam as "team" plus its id. Each team is registered and filled under getNameAsString,
     * so addTeam and addPlayerToTeam use the same key.
     */
    public static Scoreboard createScoreboard() {
        // updateTime later sets the title on the player's scoreboard through
        // NMSScoreboardBuilder.updateTitle.
        NMSScoreboardBuilder scoreboardBuilder = new NMSScoreboardBuilder(IChatBaseComponent.i(), null, IScoreboardCriteria.c);

        //noinspection DataFlowIssue
        scoreboardBuilder.addTeam("Spectator", //
                "team0",//
                IChatBaseComponent.b("[").b(IChatBaseComponent.b("Spectator")).f("] ").a(EnumChatFormat.h),
                IChatBaseComponent.i(), EnumChatFormat.h);

        // Both the bracketed name in the prefix and the team's format come from the team's
        // getColor().getChar(), passed through EnumChatFormat.a.
        for (BingoTeam bingoTeam : BingoTeam.teams) {
            scoreboardBuilder.addTeam(bingoTeam.getNameAsString(), //
                    "team" + bingoTeam.getId(),//
                    IChatBaseComponent.b("[").a(EnumChatFormat.h)//
                            .b(bingoTeam.getName().a(EnumChatFormat.a(bingoTeam.getColor().getChar())).b(IChatBaseComponent.b("] ").a(EnumChatFormat.h))),
                    IChatBaseComponent.i(), EnumChatFormat.a(bingoTeam.getColor().getChar()));

            // Members are resolved by UUID through Bukkit.getOfflinePlayer, so players who are not
            // online are placed in their team as well.
            bingoTeam.getPlayers().stream().filter(uuid -> Bukkit.getOfflinePlayer(uuid) != null)
                    .forEach(uuid -> scoreboardBuilder.addPlayerToTeam(Bukkit.getOfflinePlayer(uuid), bingoTeam.getNameAsString()));
        }

        // Every ScoreboardEntry gets a starting score here, so updateScoreboard has an existing
        // line for each entry to change.
        for (ScoreboardEntry entry : ScoreboardEntry.values())
            scoreboardBuilder.addScore(entry, IChatBaseComponent.i(), IChatBaseComponent.i());

        return scoreboardBuilder.build();
    }

    /**
     * Sets the title to Main.bingoPrefix followed by " - MM:SS" whenever calcTime returns a value.
     * When calcTime returns null, the title is the prefix alone.
     */
    public static void updateTime(Player player) {
        String time = calcTime();

        String title = Main.bingoPrefix + (time == null ? "" : ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + time);
        NMSScoreboardBuilder.updateTitle(player.getScoreboard(), title);
    }

    /**
     * Calculates the remaining or elapsed time for the game based on the current timestamp
     * and the configured timer setting.
     *
     * @return A formatted string representing the time in "MM:SS",
     *         or null if the time is not positive.
     */
    private static String calcTime() {
        long now = System.currentTimeMillis();
        // The TimeSetting value is read as an Integer; any other stored type throws
        // ClassCastException.
        int timeSetting = BingoSetting.getSetting(TimeSetting.class).getValue();

        // A TimeSetting of 0 counts up from GameState.time; any other value treats GameState.time
        // as an end point and counts down. For example, a countdown with 95,400 ms left gives 95
        // s, which is 1 min 35 s and prints "01:35".
        long time = timeSetting == 0 ? now - GameState.time : GameState.time - now;

        // A countdown past its end, or a count-up whose start lies in the future, gives a span of
        // zero or less and therefore no time.
        if (time <= 0)
            return null;

        long secondsTotal = time / 1000;
        long minutes = secondsTotal / 60;
        long seconds = secondsTotal % 60;

        // Minutes are never carried into hours, so a span of 125 minutes prints as "125:00".
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Ranks teams by fewest missing objects, with ties broken by lower id, and returns the team at
     * the zero-based place, or null past the end. For example, teams with ids 0, 1 and 2 missing
     * 3, 1 and 1 objects rank as ids 1, 2, 0.
     */
    private static BingoTeam getTeam(int place) {
        Comparator<BingoTeam> comparator = Comparator.comparingInt(value -> value.getMissingBingoItems().size());
        List<BingoTeam> teams = new LinkedList<>(BingoTeam.teams.stream().sorted(comparator.thenComparingInt(BingoTeam::getId)).toList());
        if (place >= teams.size())
            return null;

        return teams.get(place);
    }

    /**
     * Returns the name of the i-th object, in getSelectedObjects order, that the player's team
     * still misses. Enchanted items get EnumChatFormat.l and all others get EnumChatFormat.h. With
     * no team, or with fewer than i+1 missing objects, it returns IChatBaseComponent.i(), which
     * updateScoreboard compares against to spot an unused entry.
     */
    private static IChatBaseComponent getItem(Player player, int i) {
        Optional<BingoTeam> optionalBingoTeam = BingoTeam.getTeam(player.getUniqueId());
        if (optionalBingoTeam.isEmpty()) {
            return IChatBaseComponent.i();
        }

        List<BingoObject<?>> objects = BingoObject.getSelectedObjects().stream() //
                .filter(bingoObject -> optionalBingoTeam.get().getMissingBingoItems().contains(bingoObject)).toList();

        if (objects.size() <= i) {
            return IChatBaseComponent.i();
        }

        return objects.get(i).getName().a(objects.get(i) instanceof BingoObject.BingoItem.EnchantedBingoItem ? EnumChatFormat.l : EnumChatFormat.h);
    }

    /**
     * Applies the same filter as getItem but returns the object itself, or null in the same two
     * cases. The two methods must stay in step, because updateScoreboard only asks for a symbol
     * where getItem found a name.
     */
    private static BingoObject getObject(Player player, int i) {
        Optional<BingoTeam> optionalBingoTeam = BingoTeam.getTeam(player.getUniqueId());
        if (optionalBingoTeam.isEmpty()) {
            return null;
        }

        List<BingoObject<?>> objects = BingoObject.getSelectedObjects().stream() //
                .filter(bingoObject -> optionalBingoTeam.get().getMissingBingoItems().contains(bingoObject)).toList();

        if (objects.size() <= i) {
            return null;
        }

        return objects.get(i);
    }

    /**
     * Generates a formatted plugin version string for display.
     */
    public static String getVersionLine() {
        // The version text is read from the plugin's description.
        return Main.bingoPrefix + ChatColor.GRAY + " - v" + Main.plugin.getDescription().getVersion();
    }

    /**
     * Players listed in ResourcepackListener.playersWithResourcepack get the object's own
     * scoreboard icon, and everyone else gets a "- " marker. In both cases a trailing " " is
     * appended to separate the symbol from the name.
     */
    private static IChatMutableComponent getBingoObjectSymbol(Player player, int i) {
        if (ResourcepackListener.playersWithResourcepack.contains(player.getUniqueId()))
            return getObject(player, i).getScoreboardIcon().f(" ");
        else
            return IChatBaseComponent.b("- ").a(EnumChatFormat.i).f(" ");
    }
}
