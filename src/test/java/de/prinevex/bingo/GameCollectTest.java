/*
 * End-to-end tests start a real server process, feed it scripted player actions such as join,
 * click, hold, use, pickup, kill, goto, advancement and tick, and check the lines it prints. board
 * parses the last board printed into slot rows, collect turns a row into the actions that find its
 * object, and game splices settings clicks into the start sequence. Session keeps one server
 * running across several batches, so a test can read the random board before it acts; each batch
 * ends at a chat marker line from Alice.
 */
package de.prinevex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Applied to each test, since each one runs a whole server.
 */
@Timeout(180)
class GameCollectTest
{
    /**
     * Groups are slot number, material, display name and optional lore; amount and glint are
     * matched but not kept. For example, [Alice] slot 3: BEACON x1 "BEACON" [a > Advancement]
     * gives 3, BEACON, BEACON and a > Advancement.
     */
    private static final Pattern SLOT = Pattern.compile("\\[Alice] slot (\\d+): (\\S+) x\\d+ \"(.*?)\"(?: \\(glint\\))?(?: \\[(.*)])?");

    @Test
    void startItemStartsCountdownThenGameWithTeamsAndSpectators() throws Exception
    {
        // Bob is online but joins no team, so he watches.
        List<String> out = ServerRun.play(concat(List.of("join Bob"), ServerRun.startGame("Alice", "Bob cmd bingo", "Bob chat hi")));

        // Only lines of the chat kind that Alice saw; the failure message prints the whole output.
        List<String> chat = ServerRun.seen(out, "Alice", "chat");
        assertTrue(chat.containsAll(List.of("[Bingo!] Game will start in 15 second(s)!", "[Bingo!] Game will start in 1 second(s)!",
                "/bingo >> Opens the bingo board", "[Spectator] Bob >> hi")), String.join("\n", out));
        // The exact order of Bob's titles is checked: five countdown titles, then GO!.
        assertEquals(List.of("Game starts in", "Game starts in", "Game starts in", "Game starts in", "Game starts in", "GO!"),
                ServerRun.seen(out, "Bob", "title"));
        assertEquals(List.of("SPECTATOR"), ServerRun.seen(out, "Bob", "gamemode"));
        assertTrue(ServerRun.seen(out, "Alice", "sidebar").contains("Bingo! - 29:59"));
        assertTrue(ServerRun.seen(out, "Bob", "sidebar").contains("Your Team: Spectator"));
        // The game grants the bingo permission: the spectator reaches /bingo and is told he has no team.
        assertTrue(ServerRun.seen(out, "Bob", "chat").contains("[Bingo!] You are not in any team!"));
    }

    @Test
    void startItemRefusesWithoutTeamPlayersAndWhileObjectsAreCalculated() throws Exception
    {
        // Only the last three chat lines are compared: the first refusal while no team has
        // players, the join to team #1 through the item in hotbar slot 8 and slot 0, and the last
        // refusal while objects are still being calculated.
        List<String> out = ServerRun.play("join Alice op", "join Bob", "Bob cmd bingo", "Alice hold 4", "Alice use", "tick 20",
                "Alice click 53", "Alice hold 4", "Alice use", "Alice hold 8", "Alice use", "Alice click 0", "Alice close",
                "Alice hold 4", "Alice use", "tick 40");

        List<String> chat = ServerRun.seen(out, "Alice", "chat");
        // Bob is not op, and no game has granted the permission yet.
        assertTrue(ServerRun.seen(out, "Bob", "chat").contains("I'm sorry, but you do not have permission to perform this command."));
        assertEquals(List.of("[Bingo!] Cannot start the game! There are no players on any team!", "[Bingo!] You joined team #1",
                "[Bingo!] Cannot start the game! Bingo objects are still being calculated!"), chat.subList(chat.size() - 3, chat.size()), String.join("\n", out));
    }

    @Test
    void collectingEveryObjectOnTheBoardOnceEndsTheGame() throws Exception
    {
        // One server for the whole test, so the board read first is the board the actions then
        // play on.
        try (Session game = new Session())
        {
            List<String> out = game.send(ServerRun.startGame("Alice", "join Bob", "Alice cmd bingo"));
            // The default settings give nine objects, which matches the x/9 counts below.
            List<String[]> board = board(out);
            assertEquals(9, board.size());
            // Bob has no team: what he does collects nothing. Alice collects the first object twice.
            List<String> first = collect(board.stream().filter(slot -> slot[3].matches(".*> (Advancement|Entity|Item)\\b.*")).findFirst().orElseThrow());
            List<String> actions = new ArrayList<>(List.of("Alice close"));
            // Bob does the same actions first; without a team he must not be credited.
            first.forEach(action -> actions.add(action.replace("Alice", "Bob")));
            actions.addAll(first);
            // The loop includes the first slot again, so Alice collects it twice in all.
            board.forEach(slot -> actions.addAll(collect(slot)));
            // The /bingo after the last find checks that the game has ended.
            out.addAll(game.send(concat(actions, "Alice cmd bingo", "stop")));

            List<String> chat = ServerRun.seen(out, "Alice", "chat");
            // Exactly one broadcast per object proves that neither Bob nor the second find
            // counted; the verb depends on the object's type.
            for (String[] slot : board)
                assertEquals(1, chat.stream().filter(line -> line.matches("\\[Bingo!] Alice \\(#1\\) (collected|discovered|completed|killed|found) "
                        + Pattern.quote(slot[2]) + " \\(\\d/9\\)")).count(), slot[2] + "\n" + String.join("\n", out));
            // One toast for each of the nine finds, none for the teamless player.
            assertEquals(9, ServerRun.seen(out, "Alice", "toast").size());
            assertTrue(ServerRun.seen(out, "Bob", "toast").isEmpty());
            assertTrue(ServerRun.seen(out, "Alice", "sidebar").contains("Objects (8/9)"));
            assertTrue(chat.stream().anyMatch(line -> line.contains("#1 won the game!")));
            assertTrue(chat.contains("[Bingo!] There is no game running!"));
        }
    }

    /**
     * Each of the four object types after the first gets a left click on slot 42 and ten right
     * clicks; the 31 left clicks on slot 24 take the count from 9 to 40.
     */
    @Test
    void boardShowsFoundObjectsAsLimePanesAndOpensRecipes() throws Exception
    {
        // Advancements only, as many as there are (40): the board holds them all, Bring Home the Beacon among them.
        List<String> setup = new ArrayList<>();
        for (int type = 1; type < 5; type++)
        {
            setup.add("Alice click 42 left");
            setup.addAll(Collections.nCopies(10, "Alice click 42 right"));
        }
        setup.addAll(Collections.nCopies(31, "Alice click 24 left"));
        try (Session game = new Session())
        {
            // The setup is put in after the first four start steps, where the settings are open.
            List<String[]> board = board(game.send(game(4, setup, "Alice cmd bingo")));
            assertTrue(board.size() == 40 && board.stream().allMatch(slot -> slot[3].contains("> Advancement")));
            String[] beacon = board.stream().filter(slot -> slot[1].equals("BEACON")).findFirst().orElseThrow();
            // Any slot other than the beacon serves as the object to find.
            String[] done = board.get(board.get(0) == beacon ? 1 : 0);
            // Clicking the beacon opens its recipe; then done is found by granting its
            // advancement.
            List<String> out = game.send("Alice click " + beacon[0], "Alice close", "Alice advancement " + key(done[2]), "Alice cmd bingo");

            // The recipe shows the beacon in slot 0, and the found object stays in its slot as a
            // glinting lime pane with its name.
            assertTrue(out.containsAll(List.of("[Alice] inventory: Beacon", "[Alice] slot 0: BEACON x1 \"BEACON\"",
                    "[Alice] slot " + done[0] + ": LIME_STAINED_GLASS_PANE x1 \"" + done[2] + "\" (glint)")), String.join("\n", out));
            // A found object is no recipe link: a click on it opens nothing and says nothing.
            out = game.send("Alice click " + done[0]);
            // Neither a recipe inventory nor a Bingo chat line may follow the click.
            assertTrue(out.stream().noneMatch(line -> line.startsWith("[Alice] inventory: ") || line.startsWith("[Alice] chat: [Bingo!]")));
        }
    }

    @Test
    void boardTakesHopperForFewObjectsEachFoundInItsOwnSlotAndScrollPagesForMany() throws Exception
    {
        // Five items, none enchanted: every type but Item (the fourth) wrapped from 1 to 0, enchantments off in manage objects.
        List<String> setup = new ArrayList<>(Collections.nCopies(4, "Alice click 24 right"));
        for (int type = 0; type < 5; type++)
        {
            if (type != 3)
                setup.addAll(Collections.nCopies(10, "Alice click 42 right"));
            setup.add("Alice click 42 left");
        }
        setup.addAll(List.of("Alice click 49", "Alice click 22", "Alice click 49", "Alice close", "Alice use", "tick 20"));
        try (Session game = new Session())
        {
            List<String[]> board = board(game.send(game(4, setup, "Alice cmd bingo")));
            // Five objects fit a hopper, so they take slots 0 to 4.
            assertEquals(List.of("0", "1", "2", "3", "4"), board.stream().map(slot -> slot[0]).toList());
            List<String[]> found = List.of(board.get(1), board.get(3));
            List<String[]> now = board(game.send("Alice close", "Alice pickup " + found.get(0)[1], "Alice pickup " + found.get(1)[1], "Alice cmd bingo"));
            // Only the two found slots change, to lime panes; every slot keeps its position and
            // name.
            assertEquals(board.stream().map(slot -> slot[0] + " " + (found.contains(slot) ? "LIME_STAINED_GLASS_PANE" : slot[1]) + " " + slot[2]).toList(),
                    now.stream().map(slot -> slot[0] + " " + slot[1] + " " + slot[2]).toList());
        }

        // 45 left clicks raise the count from 9 to 54, more than one page holds.
        List<String> out = ServerRun.play(game(4, Collections.nCopies(45, "Alice click 24 left"), "Alice cmd bingo", "Alice click 53"));
        int second = out.indexOf("[Alice] inventory: Bingo [2]");
        List<String> first = out.subList(out.indexOf("[Alice] inventory: Bingo [1]"), second);
        // Slots 0 to 44 hold objects; the rows from 45 hold navigation, such as Next Page in slot
        // 53. Page two shows the rest: 54 - 45 = 9.
        assertEquals(45, board(first).stream().filter(slot -> Integer.parseInt(slot[0]) < 45).count(), String.join("\n", out));
        assertTrue(first.stream().anyMatch(line -> line.startsWith("[Alice] slot 53: ") && line.contains("Next Page")));
        assertEquals(9, board(out.subList(second, out.size())).stream().filter(slot -> Integer.parseInt(slot[0]) < 45).count());
    }

    @Test
    void votesFromAllTeamsSkipAnObjectForEveryTeam() throws Exception
    {
        try (Session game = new Session())
        {
            // Alice in team #1, Bob in team #2.
            List<String[]> open = board(game.send(concat(List.of("join Bob"), game(10, List.of("Bob hold 8", "Bob use", "Bob click 1", "Bob close"),
                    "Alice cmd bingo")))).stream().filter(slot -> slot[3].matches(".*> (Advancement|Entity|Item|Structure)\\b.*")).toList();
            // A shift right click on a board slot casts the team's vote to skip it.
            String name = open.get(0)[2], vote = " click " + open.get(0)[0] + " shift_right";
            // Alice votes, reopens the board and votes again, which is refused; Bob's vote then
            // makes 2 of 2 and skips the object. Alice then finds the second object, which Bob's
            // later vote may no longer skip.
            List<String> actions = new ArrayList<>(List.of("Alice" + vote, "Alice cmd bingo", "Alice" + vote, "Bob cmd bingo", "Bob" + vote, "Alice close"));
            actions.addAll(collect(open.get(1)));
            List<String> out = game.send(concat(actions, "Bob cmd bingo", "Bob click " + open.get(1)[0] + " shift_right"));

            List<String> chat = ServerRun.seen(out, "Bob", "chat");
            String all = String.join("\n", out);
            assertEquals(List.of("[Bingo!] Your team has voted to skip " + name, "[Bingo!] Your team has already voted to skip this object!"),
                    ServerRun.seen(out, "Alice", "chat").stream().filter(line -> line.startsWith("[Bingo!] Your team")).toList());
            assertTrue(chat.containsAll(List.of("[Bingo!] [#1] has voted to skip " + name + " (1/2)", "[Bingo!] [#2] has voted to skip " + name + " (2/2)",
                    "[Bingo!] All teams have voted to skip " + name + "! Skipping object...",
                    "[Bingo!] This object cannot be skipped because a team has already found it!")), all);
            // The skipped object is announced as found for each team, with that team's player and
            // count.
            for (String player : new String[]{"Alice (#1) ", "Bob (#2) "})
                assertTrue(chat.stream().anyMatch(line -> line.startsWith("[Bingo!] " + player) && line.matches(".* " + Pattern.quote(name) + " \\(\\d/9\\)")), all);
        }
    }

    /** The start of a game with Alice in team #1, the lines put in at that step (4: settings clicks), then more. */
    private static String[] game(int at, List<String> lines, String... more)
    {
        // For example, at 4 puts the lines after the first four start steps and before the rest,
        // with more appended at the end.
        List<String> start = List.of(ServerRun.startGame("Alice", more));
        List<String> all = new ArrayList<>(start.subList(0, at));
        all.addAll(lines);
        return concat(all, start.subList(at, start.size()).toArray(String[]::new));
    }

    /** The slots of the last board shown (filler panes left out) as {slot, material, name as broadcast, lore}. */
    private static List<String[]> board(List<String> out)
    {
        List<String[]> slots = new ArrayList<>();
        int from = 0;
        // Only the last board counts, since earlier ones may also be in the output.
        for (int i = 0; i < out.size(); i++)
            if (out.get(i).startsWith("[Alice] inventory: Bingo"))
                from = i;
        for (String line : out.subList(from, out.size()))
        {
            Matcher m = SLOT.matcher(line);
            // Filler panes have a blank name and are dropped.
            if (!m.matches() || m.group(3).isBlank())
                continue;
            // Without lore, group 4 is null; String.valueOf turns it into a string that matches no
            // type.
            String lore = String.valueOf(m.group(4));
            // An item shows its material; the broadcast names it in words: CRIMSON_STEM is Crimson Stem.
            String name = !lore.matches(".*> (Enchanted )?Item\\b.*") ? m.group(3) : Stream.of(m.group(2).split("_"))
                    .map(word -> word.charAt(0) + word.substring(1).toLowerCase()).collect(Collectors.joining(" "));
            slots.add(new String[]{m.group(1), m.group(2), name, lore});
        }
        return slots;
    }

    /** The actions that collect the object in this board slot (an enchanted item is voted off). */
    private static List<String> collect(String[] slot)
    {
        // A player head is killed as PLAYER and a spawn egg as its entity, so ZOMBIE_SPAWN_EGG
        // gives kill ZOMBIE. A biome name such as Dark Forest becomes DARK_FOREST, with ten ticks
        // for the visit to register; anything else is taken as an advancement.
        String material = slot[1], name = slot[2], lore = slot[3];
        // A found object is a pane without lore; a lime pane may also be an item still to find.
        return !lore.contains("> ") ? List.of()
                : lore.contains("> Enchanted Item") ? List.of("Alice cmd bingo", "Alice click " + slot[0] + " shift_right")
                : lore.contains("> Item") ? List.of("Alice pickup " + material)
                : lore.contains("> Entity") ? List.of("Alice kill " + (material.equals("PLAYER_HEAD") ? "PLAYER" : material.replace("_SPAWN_EGG", "")))
                : lore.contains("> Biome") ? List.of("Alice goto " + name.toUpperCase().replace(' ', '_'), "tick 10")
                : lore.contains("> Structure") ? List.of("Alice goto " + name.toLowerCase().replace(' ', '_'))
                : List.of("Alice advancement " + key(name));
    }

    /** The key of the server's advancement with this title (the board shows titles). */
    private static String key(String title)
    {
        // Throws when no advancement has this title, failing the test.
        return CraftAdvancement.all().stream().filter(a -> a.getDisplay() != null && a.getDisplay().getTitle().equals(title))
                .findFirst().orElseThrow().getKey().getKey();
    }

    private static String[] concat(List<String> first, String... second)
    {
        return Stream.concat(first.stream(), Stream.of(second)).toArray(String[]::new);
    }

    /** The start command played in steps, so a test can read the random board before it acts. */
    private static final class Session implements AutoCloseable
    {
        private final Process process;
        private final Writer in;
        private final BufferedReader out;
        private int marks;

        Session() throws Exception
        {
            // Runs the java of the test JVM with the stubs and libraries named by system
            // properties, joined with a colon, in the folder ServerRun prepares; errors are merged
            // into the output.
            process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                    System.getProperty("bingo.stubs") + ":" + System.getProperty("bingo.lib") + "/*", "org.bukkit.craftbukkit.Main",
                    System.getProperty("bingo.plugin")).directory(ServerRun.preparedFolder().toFile()).redirectErrorStream(true).start();
            in = process.outputWriter(StandardCharsets.UTF_8);
            out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        }

        /** What was printed until Alice sees her marker line (or the server ends). */
        List<String> send(String... actions) throws Exception
        {
            // Each batch gets a new marker, so an earlier marker never ends a later read.
            String mark = "mark" + ++marks;
            in.write(String.join("\n", actions) + "\nAlice chat " + mark + "\n");
            in.flush();
            List<String> lines = new ArrayList<>();
            // Reading stops at Alice's marker line, which is left out, or at the end of the
            // output.
            for (String line; (line = out.readLine()) != null && !(line.startsWith("[Alice] chat: ") && line.endsWith(" " + mark)); )
                lines.add(line);
            return lines;
        }

        @Override
        public void close()
        {
            // The server is killed rather than stopped, since a test may already have sent stop.
            process.destroyForcibly();
        }
    }
}
