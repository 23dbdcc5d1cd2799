/*
 * Scripts whole games on a Bingo server process and checks the per-player lines it prints, so
 * every assertion reads what a player saw on one channel (chat, health, teleport, sidebar and so
 * on). play writes the settings text and an empty server.jar into a prepared folder before
 * ServerRun starts the server, so the plug-in loads those settings. game puts the fixed route from
 * joining to a running game in front of each test's own actions. after cuts the output at a marker
 * line, so lobby events before "GO!" or moves before "DESERT" are not counted. The tests cover
 * team commands, lobby protection, the game rules picked by settings, the sidebar, the win with
 * its restart, and the time limit.
 */
package de.prinevex.bingo;

import static de.prinevex.bingo.ServerRun.seen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class GameRulesFinishTest
{
    /**
     * The exact chat line for a refused command; the tests count it, one line per refused command.
     */
    private static final String DENIED = "I'm sorry, but you do not have permission to perform this command.";
    /** Items only: some advancements and entities on the board switch damage or PvP on. */
    private static final String ITEMS_ONLY = "ObjectTypesSetting:\n  de:\n    prinevex:\n      bingo:\n        bingo:\n          BingoObject$BingoItem: 1\n";

    /** Plays on a prepared server whose settings file holds these lines and which has a server jar beside it. */
    private static List<String> play(Path folder, String settings, String... actions) throws Exception
    {
        // Files.writeString does not create missing parent folders, so the plugins/Bingo path has
        // to exist before the settings file is written.
        Files.createDirectories(folder.resolve("plugins/Bingo"));
        Files.writeString(folder.resolve("plugins/Bingo/BingoSettings.yml"), settings);
        // Only the file's presence is needed, so it is left empty; the restart check only reads
        // the script that names it.
        Files.writeString(folder.resolve("server.jar"), "");
        return ServerRun.play(folder, actions);
    }

    /** Alice (op) and Bob join; Alice opens team selection; Bob joins team bobTeam, Alice team #1; the game starts. */
    private static String[] game(int bobTeam, String... more)
    {
        // Slot 4 holds the operator's settings item and later the start item, and click 53 starts
        // team selection. Slot 8 holds the team selector, in which team #n sits in slot n-1, so
        // game(2) makes Bob click 1 and join #2 while Alice clicks 0 for #1. The ticks give the
        // menus time to open, and the last 320 ticks cover the countdown.
        Stream<String> start = Stream.of("join Alice op", "join Bob", "Alice hold 4", "Alice use", "tick 20", "Alice click 53",
                "tick 20", "Bob hold 8", "Bob use", "Bob click " + (bobTeam - 1), "Bob close", "Alice hold 8", "Alice use",
                "Alice click 0", "Alice close", "Alice hold 4", "Alice use", "tick 320");
        // The test's own actions run after the countdown, in the order given.
        return Stream.concat(start, Stream.of(more)).toArray(String[]::new);
    }

    /** The lines a player saw on a channel after the first line holding the marker. */
    private static List<String> after(List<String> output, String marker, String player, String channel)
    {
        // If no line holds the marker, from ends at the list's size, the sub-list is empty and the
        // result is empty too.
        int from = 0;
        while (from < output.size() && !output.get(from).contains(marker))
            from++;
        // ServerRun.seen keeps only lines that start with "[player] channel: " and strips that
        // prefix.
        return seen(output.subList(from, output.size()), player, channel);
    }

    /**
     * Alice and Bob both join team #1, and Carol joins after the start without a team; bp and
     * backpack open the same team backpack, and teammsg, teamtell and teamchat all send team chat.
     */
    @Test
    void teamCommandsWorkInGameForTeamMembersOnly() throws Exception
    {
        List<String> output = ServerRun.play(game(1, "join Carol", "Alice cmd bp", "Alice close", "Alice cmd backpack", "Alice close", "Bob cmd teammsg hi all",
                "Alice cmd teamtell back", "Carol cmd teamchat me too", "Carol cmd backpack", "Alice goto desert",
                "Alice cmd top", "Alice cmd spawn", "Alice portal", "Alice cmd top"));

        // Two backpack openings, one through bp and one through backpack, both titled with team
        // #1.
        assertEquals(2, seen(output, "Alice", "inventory").stream().filter("Backpack >> #1"::equals).count(), String.join("\n", output));
        for (String player : new String[]{"Alice", "Bob"})
            assertTrue(seen(output, player, "chat").containsAll(List.of("[Teamchat] Bob -> hi all", "[Teamchat] Alice -> back")), player);
        // Carol has no team, so she gets no team chat, and both of her team commands (teamchat,
        // backpack) are answered with the no-team line.
        assertTrue(seen(output, "Carol", "chat").stream().noneMatch(line -> line.contains("Teamchat")));
        assertEquals(2, seen(output, "Carol", "chat").stream().filter(line -> line.endsWith("You are not in any team!")).count());
        // /top: above the highest block; /spawn: above the spawn; /top in the Nether: the overworld spawn.
        assertEquals(List.of("world 768.0 64.5 256.0", "world 0.0 65.5 0.0", "world_nether 0.0 32.0 0.0", "world 0.0 64.0 0.0"),
                after(output, "DESERT", "Alice", "teleport"));
    }

    /**
     * Bob's four commands and Alice's two are all refused, since the permission only exists once a
     * game runs.
     */
    @Test
    void teamCommandsAreRefusedBeforeTheGame() throws Exception
    {
        // Before the game nobody has the permission "bingo", operators neither.
        List<String> output = ServerRun.play("join Alice op", "join Bob", "Bob cmd bp", "Bob cmd teamchat hi", "Bob cmd top",
                "Bob cmd spawn", "Alice cmd backpack", "Alice cmd teamtell hi");

        // Four refusals, one each for bp, teamchat, top and spawn.
        assertEquals(4, seen(output, "Bob", "chat").stream().filter(DENIED::equals).count());
        assertEquals(2, seen(output, "Alice", "chat").stream().filter(DENIED::equals).count());
        // top and spawn were refused, so the teleport on joining the lobby is the only one.
        assertTrue(seen(output, "Bob", "teleport").size() == 1, "only the join teleport");
    }

    /**
     * In the lobby Bob tries to break and place blocks and takes damage both alone and from Alice;
     * Alice then tries to drop or move her settings item by several kinds of click.
     */
    @Test
    void lobbyProtectsBlocksPlayersAndLobbyItems() throws Exception
    {
        List<String> output = ServerRun.play("join Alice op", "join Bob", "Bob break", "Bob place STONE", "Bob damage 5",
                "Bob damage 5 Alice", "Alice hold 4", "Alice drop", "Alice click 40", "Alice click 40 shift_left", "Alice click 40 number_key 0");

        // Bob stands on the quartz floor, so breaking and placing are both cancelled.
        assertEquals(List.of("cannot break QUARTZ_BLOCK", "cannot place STONE"), seen(output, "Bob", "block"));
        // Both hits are cancelled, so health stays at 20.0 each time.
        assertEquals(List.of("20.0 (damage cancelled)", "20.0 (damage cancelled)"), seen(output, "Bob", "health"));
        // Dropping the settings item is cancelled, so it stays in the hand.
        assertEquals(List.of("NETHER_STAR x1 \"Settings\" (cancelled)"), seen(output, "Alice", "drop"));
        // The settings item stays in hotbar slot 4 and never reaches the cursor or the empty hotbar slot 0.
        assertTrue(seen(output, "Alice", "own slot 4").size() == 1 && seen(output, "Alice", "cursor").isEmpty(), String.join("\n", output));
    }

    /**
     * Only items can be board objects here, so no object on the board switches damage or PvP on
     * while the default rules are checked.
     */
    @Test
    void gameRulesFollowTheDefaultSettings() throws Exception
    {
        // game(1) puts Bob in Alice's team, so he also sees the team-tagged death message.
        List<String> output = play(ServerRun.preparedFolder(), ITEMS_ONLY, game(1, "Alice break", "Alice place STONE", "Alice damage 5", "Alice damage 5 Bob",
                "Alice goto desert", "Alice portal end", "Alice die", "Alice portal"));

        // Only lines after "GO!" count, so blocks broken in the lobby would not show up here.
        assertEquals(List.of("broke QUARTZ_BLOCK", "placed STONE"), after(output, "GO!", "Alice", "block"));
        assertEquals(List.of("QUARTZ_BLOCK x1 \"QUARTZ_BLOCK\""), after(output, "GO!", "Alice", "pickup"));
        // Damage and PvP are off, hunger is on.
        assertEquals(List.of("20.0 (damage cancelled)", "20.0 (damage cancelled)"), after(output, "GO!", "Alice", "health"));
        // Hunger is on, so food falls once from 20 to 19; the whole output is checked, since no
        // other food change is expected.
        assertEquals(List.of("19"), seen(output, "Alice", "food"));
        // The End is off by default, so the End portal tried in the desert is cancelled.
        assertEquals("portal cancelled", after(output, "DESERT", "Alice", "teleport").get(0));
        // The first teleport Alice sees after dying goes into the Nether, through the final "Alice
        // portal".
        assertTrue(after(output, "Alice died", "Alice", "teleport").get(0).startsWith("world_nether "));
        // The death is told to the team with its prefix, so Bob, who is in team #1 too, sees it.
        assertTrue(seen(output, "Bob", "chat").contains("[Bingo!] [#1] Alice died"));
        // Keep inventory is on: the quartz picked up stays, and none is dropped besides.
        assertFalse(after(output, "Alice died", "Alice", "own slot 0").contains("empty"));
        assertTrue(seen(output, "Alice", "death drop").isEmpty(), String.join("\n", output));
    }

    /**
     * Bob is in team #2 here, so Alice and Bob are opponents for the PvP check.
     */
    @Test
    void gameRulesFollowChangedSettings() throws Exception
    {
        List<String> output = play(ServerRun.preparedFolder(),
                "RandomizerSetting: true\nDamageSetting: true\nPVPSetting: true\nSaturationSetting: false\nKeepInventorySetting: false\n",
                game(2, "Alice break", "Alice break", "Alice damage 5", "Alice damage 3 Bob", "Alice goto desert", "Alice portal end", "Alice die"));

        // The randomizer replaces the blocks' own drops; one block may draw itself by chance, both hardly.
        List<String> broken = after(output, "GO!", "Alice", "block").stream().map(line -> line.replace("broke ", "")).toList();
        // The randomizer turns each broken block into a drop, so these pickups are compared with
        // the broken block types.
        List<String> drops = after(output, "GO!", "Alice", "pickup");
        // Both breaks must be logged, or the check below would prove nothing.
        assertEquals(2, broken.size(), broken.toString());
        // There must be drops, and not every broken type may have dropped itself; at least one
        // drop differs from its block.
        assertFalse(drops.isEmpty() || broken.stream().allMatch(type -> drops.stream().anyMatch(line -> line.startsWith(type + " "))), drops.toString());
        // With damage on, 20 - 5 = 15; with PvP on, Bob's hit of 3 then leaves 12.
        assertEquals(List.of("15.0", "12.0"), after(output, "GO!", "Alice", "health"));
        // Saturation is off, so food never changes and no food line is printed.
        assertTrue(seen(output, "Alice", "food").isEmpty());
        // The randomizer turns the End on.
        assertTrue(after(output, "DESERT", "Alice", "teleport").get(0).startsWith("world_the_end "));
        // Keep inventory is off, so slot 0 is empty after the death.
        assertTrue(after(output, "Alice died", "Alice", "own slot 0").contains("empty"));
    }

    /**
     * Bob is in team #2, so his hits and arrows test PvP between opponents while plain damage is
     * on.
     */
    @Test
    void pvpOffStopsPlayersAndTheirArrowsWhileDamageIsOn() throws Exception
    {
        List<String> output = play(ServerRun.preparedFolder(), "DamageSetting: true\n" + ITEMS_ONLY,
                game(2, "Alice damage 3", "Alice damage 3 Bob", "Alice damage 3 Bob arrow"));

        // The plain hit takes 20 to 17; the hit from Bob and the hit from his arrow are both
        // cancelled, so health stays at 17.
        assertEquals(List.of("17.0", "17.0 (damage cancelled)", "17.0 (damage cancelled)"), after(output, "GO!", "Alice", "health"));
    }

    /** One object; Alice (#1) and Bob (#2) both vote to skip it, so #1 collects it first and wins. */
    private static String[] skipTheOnlyObject(String... more)
    {
        // "cmd bingo" opens each player's board, a shift-right click on slot 0 votes to skip its
        // only object, and the 20 ticks let the skip take effect.
        List<String> actions = new ArrayList<>(List.of(game(2, "Alice cmd bingo", "Alice click 0 shift_right", "Bob cmd bingo",
                "Bob click 0 shift_right", "tick 20")));
        // Extra actions run after the skip, when the game may already be won.
        actions.addAll(List.of(more));
        return actions.toArray(String[]::new);
    }

    @Test
    void sidebarRanksTeamsAndShowsTheTimeLeft() throws Exception
    {
        // A restart setting of 0 means no timed restart, so the game ends without one.
        List<String> output = play(ServerRun.preparedFolder(), "AmountOfObjectsSetting: 1\nServerRestartSetting: 0\n", skipTheOnlyObject());

        // The sidebar shows the time left as mm:ss, and the first line after "GO!" must show
        // between 29:50 and 29:59.
        List<String> before = after(output, "GO!", "Bob", "sidebar");
        assertTrue(before.get(0).matches("Bingo! - 29:5\\d"), before.toString());
        // With no objects collected both teams share first place.
        assertEquals(List.of("1st: #1, #2", "Placement: 1st", "", "Objects (0/1)"), before.subList(1, 5));
        // After the skip, #1 has collected the object, so Bob's team falls to second and #1 is
        // first alone.
        List<String> then = after(output, "All teams have voted", "Bob", "sidebar");
        assertEquals(List.of("1st: #1", "Placement: 2nd", "", "Objects (0/1)"), then.subList(1, 5));
        // Alice's team shows one of one object collected.
        assertTrue(after(output, "All teams have voted", "Alice", "sidebar").contains("Objects (1/1)"));
        // No timed restart: the action bar just says the game is over.
        assertEquals("Game over!", after(output, "won the game", "Bob", "actionbar").get(0));
    }

    @Test
    void finishAnnouncesTheWinnerThenRestarts() throws Exception
    {
        Path folder = ServerRun.preparedFolder();
        // A restart setting of 2 counts down in seconds, and the huge tick count lets the
        // countdown, the restart and the kicks all happen.
        List<String> output = play(folder, "AmountOfObjectsSetting: 1\nServerRestartSetting: 2\n", skipTheOnlyObject("tick 2000000000"));

        for (String player : new String[]{"Alice", "Bob"})
        {
            List<String> chat = seen(output, player, "chat");
            // Each player sees who won and the world seed, which may be negative.
            assertTrue(chat.contains("[Bingo!] #1 won the game!") && chat.stream().anyMatch(line -> line.matches("\\[Bingo!] Seed: -?\\d+")), chat.toString());
            assertTrue(seen(output, player, "actionbar").contains("Game over! Server restarting in 1 seconds!"));
            assertEquals(List.of("Server Restart & World Reset!"), seen(output, player, "kick"));
        }
        // getLast is used because the countdown sends titles earlier; the last title tells Alice's
        // team that it won.
        assertEquals("You won!", seen(output, "Alice", "title").getLast());
        assertEquals("Game Over!", seen(output, "Bob", "title").getLast());
        assertEquals("#1 won the game!", seen(output, "Bob", "subtitle").getLast());
        // The server logs that a restart was asked for and which script runs it.
        assertTrue(output.contains("[server] restart requested (script ./restart.sh)"), String.join("\n", output));
        // The plug-in writes restart.sh into the server folder with the start command for the
        // server jar.
        assertTrue(Files.readString(folder.resolve("restart.sh")).contains("java -jar server.jar nogui"));
    }

    /** Takes a minute: the shortest time limit the settings file can hold; the menu's shortest is 15 minutes. */
    @Test
    void timeLimitEndsTheGameWithTiedWinners() throws Exception
    {
        // A one-minute limit passes with no object collected, and a restart setting of 1 makes the
        // server restart after the game.
        List<String> output = play(ServerRun.preparedFolder(), "TimeSetting: 1\nServerRestartSetting: 1\n",
                game(2, "tick 2000000000"));

        // The first time shown is between 00:50 and 00:59, under a minute.
        assertTrue(after(output, "GO!", "Bob", "sidebar").get(0).matches("Bingo! - 00:5\\d"));
        // No team collected anything, so both tie and both are named as winners.
        assertTrue(seen(output, "Bob", "chat").contains("[Bingo!] #1, #2 won the game!"), String.join("\n", output));
        assertEquals("You won!", seen(output, "Alice", "title").getLast());
        assertEquals("You won!", seen(output, "Bob", "title").getLast());
        // The restart is asked for after the timed end too.
        assertTrue(output.stream().anyMatch(line -> line.startsWith("[server] restart requested")));
    }
}
