/*
 * Checks the operator's settings menu, object management and team selection through scripted
 * players on servers whose settings file a test may write first. folder writes
 * plugins/Bingo/BingoSettings.yml into a prepared folder before the run, and settings reads it
 * back afterwards to show what the plug-in saved. last returns a player's last line on one
 * channel, and max reads the object maximum from the last chat line, which must be a refusal to
 * start team selection. Some tests run a server twice on the same folder to show that a value
 * saved in the first run is read back in the second.
 */
package de.prinevex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class SettingsTeamTest
{
    /**
     * Matches Alice's menu slot lines for objects whose lore lists difficulty from "[Easy",
     * capturing the object's material; it is matched against raw output lines, with the player and
     * channel prefix still on.
     */
    private static final Pattern OBJECT = Pattern.compile("\\[Alice] slot \\d+: (\\S+) x1 .*\\[Easy .*");
    /**
     * Captures the highest number of objects the refusal names.
     */
    private static final Pattern MAX = Pattern.compile("Cannot start team selection! Max amount of objects is (\\d+)!");

    /** A prepared server folder whose plugins/Bingo/BingoSettings.yml holds the given text. */
    private static Path folder(String settings) throws Exception
    {
        // A prepared folder avoids the restart stop, and the settings file is written before the
        // server reads it.
        Path folder = ServerRun.preparedFolder();
        Files.createDirectories(folder.resolve("plugins/Bingo"));
        Files.writeString(folder.resolve("plugins/Bingo/BingoSettings.yml"), settings);
        return folder;
    }

    private static String settings(Path folder) throws Exception
    {
        return Files.readString(folder.resolve("plugins/Bingo/BingoSettings.yml"));
    }

    /** The last line a player saw on a channel ("slot 4", "own slot 8", "chat" ...), or "". */
    private static String last(List<String> output, String player, String channel)
    {
        List<String> seen = ServerRun.seen(output, player, channel);
        // Gives "" for a player who saw nothing on the channel, so callers can call contains or
        // startsWith without a check.
        return seen.isEmpty() ? "" : seen.getLast();
    }

    /** The object maximum told in the last refusal of the team selection start. */
    private static int max(List<String> output, String player)
    {
        // The refusal must be the last chat line; otherwise the assertion fails and prints the
        // whole output.
        Matcher matcher = MAX.matcher(last(output, player, "chat"));
        assertTrue(matcher.find(), String.join("\n", output));
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    void settingsClicksChangeTheIconForEveryOperatorAndAreSaved() throws Exception
    {
        // Each row lists the slot, the click, the text Bob's copy of that slot must begin with,
        // and the text the saved file must contain.
        Path folder = ServerRun.preparedFolder();
        // slot, click, what the other operator then sees on that slot, what the settings file then holds
        String[][] clicks = {
                {"4", "left", "COMPARATOR x1 \"Server Restart\" [Value: 45sec", "ServerRestartSetting: 45"},
                {"11", "left", "NETHERRACK x1 \"Nether\" [Disabled", "NetherSetting: false"},
                {"15", "right", "PLAYER_HEAD x1 \"Player per Team\" [Value: 1 ", "PlayerPerTeamSetting: 1"},
                {"20", "left", "END_STONE x1 \"End\" (glint) [Enabled", "EndSetting: true"},
                {"22", "right", "CLOCK x1 \"Time\" [Value: 15min", "TimeSetting: 15"},
                {"24", "left", "CHEST x1 \"Amount of Objects\" [Value: 10 ", "AmountOfObjectsSetting: 10"},
                {"28", "left", "ROTTEN_FLESH x1 \"Saturation\" [Disabled", "SaturationSetting: false"},
                {"29", "left", "REDSTONE x1 \"Damage\" (glint) [Enabled", "DamageSetting: true"},
                {"33", "left", "BEACON x1 \"Difficulty\" [Easy | Normal | Hard", "DifficultySetting: HARD"},
                {"37", "left", "TOTEM_OF_UNDYING x1 \"Keep Inventory\" [Disabled", "KeepInventorySetting: false"},
                {"38", "left", "DIAMOND_SWORD x1 \"PVP\" (glint) [Enabled", "PVPSetting: true"},
                {"40", "left", "COMMAND_BLOCK_MINECART x1 \"Randomizer\" (glint) [Enabled", "RandomizerSetting: true"},
                {"42", "left", "WRITABLE_BOOK x1 \"Object Types\" [Advancement - Enabled 1 | > Biome - Enabled 1 ", "ObjectTypesSetting:"},
                {"42", "right", "WRITABLE_BOOK x1 \"Object Types\" [Advancement - Enabled 1 | > Biome - Enabled 2 ", "BingoObject$BingoBiome: 2"}};
        // Both operators open the settings menu, so Bob's view shows whether Alice's clicks reach
        // every open menu.
        String[] open = {"join Alice op", "join Bob op", "Alice hold 4", "Alice use", "Bob hold 4", "Bob use", "tick 20"};
        // The five extra places hold the manage-objects clicks copied in after the settings
        // clicks.
        String[] actions = new String[open.length + clicks.length + 5];
        System.arraycopy(open, 0, actions, 0, open.length);
        // Alice makes all settings clicks, in table order, so the two Object Types rows apply one
        // after the other.
        for (int i = 0; i < clicks.length; i++)
            actions[open.length + i] = "Alice click " + clicks[i][0] + " " + clicks[i][1];
        // Both go to the item page of manage objects, where Alice turns enchantments off.
        System.arraycopy(new String[]{"Alice click 49", "Alice click 22", "Bob click 49", "Bob click 22", "Alice click 49"}, 0,
                actions, open.length + clicks.length, 5);

        List<String> output = ServerRun.play(folder, actions);

        String all = String.join("\n", output);
        String saved = settings(folder);
        // Bob must see each new icon at some point, and each value must be saved.
        for (String[] click : clicks)
        {
            assertTrue(ServerRun.seen(output, "Bob", "slot " + click[0]).stream().anyMatch(seen -> seen.startsWith(click[2])), click[2] + "\n" + all);
            assertTrue(saved.contains(click[3]), click[3] + "\n" + saved);
        }
        // Bob followed Alice into the items page, and his enchantments icon shows her change.
        assertTrue(last(output, "Bob", "inventory").startsWith("Settings >> Item"), all);
        assertTrue(last(output, "Bob", "slot 49").startsWith("ENCHANTING_TABLE x1 \"Allow Enchantments\" [Disabled"), all);
        assertTrue(saved.contains("AllowEnchantmentsSetting: false"), saved);
    }

    @Test
    void savedSettingsAreShownAtTheNextStartAndRightClicksStopAtTheirLimits() throws Exception
    {
        // Every value sits at its lower limit (1 player, 1 object, time 0, restart 0), and the
        // advancement weight is 10.
        Path folder = folder("PlayerPerTeamSetting: 1\nAmountOfObjectsSetting: 1\nTimeSetting: 0\nServerRestartSetting: 0\n"
                + "ObjectTypesSetting:\n  de:\n    prinevex:\n      bingo:\n        bingo:\n          BingoObject$BingoAdvancement: 10\n");

        // A right-click lowers each value, so these clicks hit the limits, while the click on slot
        // 42 lowers the weight.
        List<String> output = ServerRun.play(folder, "join Alice op", "Alice hold 4", "Alice use", "tick 20",
                "Alice click 15 right", "Alice click 24 right", "Alice click 22 right", "Alice click 4 right", "Alice click 42 right");

        String all = String.join("\n", output);
        // Each icon shows the saved value once and is not changed by a right-click at the limit.
        for (String[] slot : new String[][]{{"15", "Value: 1 "}, {"24", "Value: 1 "}, {"22", "Value: Infinite "}, {"4", "Value: Manually "}})
        {
            // Only one line per slot means the icon was drawn once and the right-click at its
            // limit did not redraw it.
            List<String> seen = ServerRun.seen(output, "Alice", "slot " + slot[0]);
            assertEquals(1, seen.size(), all);
            // Time 0 shows as Infinite and restart 0 as Manually.
            assertTrue(seen.getFirst().contains(slot[1]), all);
        }
        // The saved weight 10 is shown, and a right-click wraps it to 0.
        List<String> types = ServerRun.seen(output, "Alice", "slot 42");
        // Weight 10 is the highest, so a right-click wraps it to 0, which disables the
        // advancements.
        assertTrue(types.getFirst().contains("> Advancement - Enabled 10 "), all);
        assertTrue(types.getLast().contains("> Advancement - Disabled 0 "), all);
        // The limit values stay saved, and the weight is saved as 0.
        String saved = settings(folder);
        assertTrue(saved.contains("PlayerPerTeamSetting: 1") && saved.contains("AmountOfObjectsSetting: 1")
                && saved.contains("TimeSetting: 0") && saved.contains("ServerRestartSetting: 0")
                && saved.contains("BingoObject$BingoAdvancement: 0"), saved);
    }

    @Test
    void objectDifficultyChangedInManageObjectsIsUsedAndKeptAfterRestart() throws Exception
    {
        // 1000 objects is more than are available, so every click on slot 53 is refused and names
        // the maximum.
        Path folder = folder("AmountOfObjectsSetting: 1000\n");
        String[] open = {"join Alice op", "Alice hold 4", "Alice use", "tick 20", "Alice click 53"};

        // Advancements, first page, first object (an easy one): a right-click steps it back to Disabled.
        // Then back to the type menu and the settings, and the start is asked for again.
        List<String> first = ServerRun.play(folder, open[0], open[1], open[2], open[3], open[4],
                "Alice click 49", "Alice click 12", "Alice click 0 right", "Alice click 45", "Alice click 27", "Alice click 53");
        // One refusal comes before the change and one after it.
        List<String> refusals = ServerRun.seen(first, "Alice", "chat").stream().filter(line -> MAX.matcher(line).find()).toList();
        assertEquals(2, refusals.size(), String.join("\n", first));
        Matcher before = MAX.matcher(refusals.getFirst());
        assertTrue(before.find());
        int available = Integer.parseInt(before.group(1));
        // One disabled object lowers the maximum by one.
        assertEquals(available - 1, max(first, "Alice"));

        // A second run on the same folder must still give the lower maximum, so the difficulty
        // change was saved.
        List<String> second = ServerRun.play(folder, open);

        assertEquals(available - 1, max(second, "Alice"), String.join("\n", second));
    }

    @Test
    void manageObjectsListsEverySurvivalItemAndEntity() throws Exception
    {
        // Every page of the items (seven), then the entities (two).
        List<String> actions = new ArrayList<>(List.of("join Alice op", "Alice hold 4", "Alice use", "tick 20", "Alice click 49", "Alice click 22"));
        // Six next-page clicks after the first page give the seven item pages.
        actions.addAll(Collections.nCopies(6, "Alice click 53"));
        // Reopening the settings leads to the entities, then the next page shows the second of
        // their two pages.
        actions.addAll(List.of("Alice close", "Alice use", "tick 20", "Alice click 49", "Alice click 20", "Alice click 53"));

        // The objects are read from raw lines across all pages; only Alice's slot lines with a
        // difficulty lore are kept.
        List<String> objects = ServerRun.play(actions.toArray(String[]::new)).stream().map(OBJECT::matcher).filter(Matcher::matches)
                .map(matcher -> matcher.group(1)).toList();

        // Common items such as diamonds, and entities whose name holds another's, such as wither skeletons.
        assertTrue(objects.containsAll(List.of("DIAMOND", "IRON_INGOT", "REDSTONE", "SKELETON_SPAWN_EGG", "WITHER_SKELETON_SPAWN_EGG")), objects.toString());
    }

    @Test
    void teamSelectionStartsOnlyUpToTheAvailableObjects() throws Exception
    {
        // The first run only learns how many objects are available.
        Path folder = folder("AmountOfObjectsSetting: 1000\n");
        String[] open = {"join Alice op", "join Carl", "Alice hold 4", "Alice use", "tick 20", "Alice click 53"};
        List<String> first = ServerRun.play(folder, open);
        int available = max(first, "Alice");
        // Team selection never started, so Carl gets no selector.
        assertTrue(ServerRun.seen(first, "Carl", "own slot 8").isEmpty(), String.join("\n", first));

        // One above the maximum is refused; one right-click later the team selection starts.
        Files.writeString(folder.resolve("plugins/Bingo/BingoSettings.yml"), "AmountOfObjectsSetting: " + (available + 1) + "\n");
        List<String> output = ServerRun.play(folder, open[0], open[1], open[2], open[3], open[4], open[5],
                "Alice click 24 right", "Alice click 53", "tick 20", "Carl hold 8", "Carl use");

        String all = String.join("\n", output);
        // Exactly one refusal, from the first attempt.
        assertEquals(1, ServerRun.seen(output, "Alice", "chat").stream().filter(line -> MAX.matcher(line).find()).count(), all);
        // Starting closes the operator's menu and gives her the selector and the start item.
        assertEquals("closed", last(output, "Alice", "inventory"), all);
        assertTrue(last(output, "Alice", "own slot 8").contains("\"Select Team\""), all);
        assertTrue(last(output, "Alice", "own slot 4").contains("\"Start Game\""), all);
        assertTrue(last(output, "Carl", "own slot 8").contains("\"Select Team\""), all);
        assertFalse(last(output, "Carl", "own slot 4").contains("Start Game"), all);
        // The log shows the calculation done before team selection starts.
        assertTrue(output.contains("[INFO] Calculating done!"), all);
        assertEquals("Team Selection", last(output, "Carl", "inventory"), all);
        // Teams #1 to #9 are in slots 0 to 8, and slot 9 stays empty.
        for (int team = 1; team <= 9; team++)
            assertTrue(last(output, "Carl", "slot " + (team - 1)).contains("\"#" + team + "\""), all);
        assertTrue(ServerRun.seen(output, "Carl", "slot 9").isEmpty(), all);
    }

    @Test
    void teamSelectionJoinsRefusesFullTeamsAndRefreshesOtherViewers() throws Exception
    {
        // One player per team, so a second player is refused.
        Path folder = folder("PlayerPerTeamSetting: 1\n");

        // Bob and Carl open the selector and Bob keeps it open; Alice takes #3, Carl is refused at
        // #3, joins #4, reopens the menu and moves to #5, and Alice reopens hers at the end.
        List<String> output = ServerRun.play(folder, "join Alice op", "join Bob", "join Carl", "Alice hold 4", "Alice use", "tick 20",
                "Alice click 53", "tick 20", "Bob hold 8", "Bob use", "Carl hold 8", "Carl use", "Alice hold 8", "Alice use",
                "Alice click 2", "Carl click 2", "Carl click 3", "Carl hold 8", "Carl use", "Carl click 4", "Alice use");

        String all = String.join("\n", output);
        assertTrue(ServerRun.seen(output, "Alice", "chat").contains("[Bingo!] You joined team #3"), all);
        List<String> carl = ServerRun.seen(output, "Carl", "chat");
        assertTrue(carl.contains("[Bingo!] This team is full!"), all);
        // Carl's last line shows that the move to #5 replaced #4.
        assertTrue(carl.contains("[Bingo!] You joined team #4") && carl.getLast().equals("[Bingo!] You joined team #5"), all);
        // Bob kept the menu open and sees Carl only in the team he moved to.
        assertTrue(last(output, "Bob", "slot 2").endsWith("\"#3\" [Alice]"), all);
        // Bob's open menu is refreshed: #4 showed Carl, then lost him when he moved to #5.
        assertTrue(ServerRun.seen(output, "Bob", "slot 3").stream().anyMatch(line -> line.endsWith("\"#4\" [Carl]")), all);
        assertTrue(last(output, "Bob", "slot 3").endsWith("\"#4\" [ --- ]"), all);
        assertTrue(last(output, "Bob", "slot 4").endsWith("\"#5\" [Carl]"), all);
        // Alice's own team glints in her menu.
        assertTrue(last(output, "Alice", "slot 2").endsWith("\"#3\" (glint) [Alice]"), all);
    }
}
