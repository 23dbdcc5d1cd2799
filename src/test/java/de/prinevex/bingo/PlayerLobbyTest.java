/*
 * Checks what players meet in the lobby and when they join, rejoin or reload: where they are put,
 * their items, chat formats, the resource pack and the action bar. Each test runs a fresh prepared
 * server through ServerRun with scripted actions, then reads one player's lines per channel.
 * aroundGame puts lobby actions before ServerRun.startGame, whose first action joins the operator
 * Alice and leads her into a running game in team #1. The local seen only passes on to
 * ServerRun.seen.
 */
package de.prinevex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class PlayerLobbyTest
{
    /**
     * The resource pack offer must begin with this address; only the start is compared, so
     * anything the server puts after it is allowed.
     */
    private static final String PACK = "https://download.mc-packs.net/pack/3e28f9851321397e359baeeb76eb1946d4af41d7.zip";

    /** Actions before and after the start of a game by the operator Alice in team #1. */
    private static String[] aroundGame(String[] before, String... after)
    {
        // startGame begins with "join Alice op", so the before actions must leave Alice off the
        // server, for example by a reload that kicks her.
        return Stream.concat(Stream.of(before), Stream.of(ServerRun.startGame("Alice", after))).toArray(String[]::new);
    }

    private static List<String> seen(List<String> output, String player, String channel)
    {
        return ServerRun.seen(output, player, channel);
    }

    @Test
    void lobbyJoinPutsPlayersOnTheWalledPlatform() throws Exception
    {
        // Bob breaks a block, walks toward the desert and quits, so the checks cover the
        // platform's floor, its wall and the quit message.
        List<String> output = ServerRun.play("join Alice op", "join Bob", "Bob break", "Bob goto desert", "Bob quit");

        // The whole output is joined once and passed with each assertion to show on failure.
        String all = String.join("\n", output);
        // The tab list shows the plug-in's header.
        assertEquals(List.of("Bingo!"), seen(output, "Bob", "tab"), all);
        assertTrue(seen(output, "Bob", "pack").get(0).startsWith(PACK), all);
        // The join teleport puts Bob on the platform at the spawn, half a block above the floor.
        assertEquals(List.of("world 0.0 65.5 0.0"), seen(output, "Bob", "teleport"), all);
        // Standing on the platform's floor, walled in.
        assertEquals(List.of("cannot break QUARTZ_BLOCK"), seen(output, "Bob", "block"), all);
        assertEquals(List.of("blocked by BARRIER"), seen(output, "Bob", "move"), all);
        // The settings item is for operators only.
        assertTrue(seen(output, "Alice", "own slot 4").contains("NETHER_STAR x1 \"Settings\""), all);
        assertTrue(seen(output, "Bob", "own slot 4").isEmpty(), all);
        // Alice sees join lines ("»") for both players and the quit line ("«") for Bob, in that
        // order.
        assertEquals(List.of("» Alice", "» Bob", "« Bob"), seen(output, "Alice", "chat"), all);
    }

    @Test
    void chatIsFormattedPerGameStateAndTeamSelectionJoinersGetTheTeamItem() throws Exception
    {
        // Alice chats in the lobby, then starts team selection; Bob joins during team selection
        // and chats without a team. Alice joins #1 and chats, then starts the game, and both chat
        // once more while Bob watches.
        List<String> output = ServerRun.play(
                "join Alice op", "Alice chat in lobby", "Alice hold 4", "Alice use", "tick 20", "Alice click 53", "tick 20",
                "join Bob", "Bob chat no team yet", "Alice hold 8", "Alice use", "Alice click 0", "Alice close",
                "Alice chat in team", "Alice hold 4", "Alice use", "tick 320",
                "Alice chat in game", "Bob chat watching");

        String all = String.join("\n", output);
        List<String> chat = seen(output, "Alice", "chat");
        // The lobby format has no team tag.
        assertTrue(chat.contains("Alice >> in lobby"), all);
        assertTrue(chat.contains("Bob >> no team yet"), all);
        // Once in a team, Alice's lines carry the team tag in both team selection and the game.
        assertTrue(chat.contains("[#1] Alice >> in team"), all);
        assertTrue(chat.contains("[#1] Alice >> in game"), all);
        // Bob never joined a team, so in the game he is tagged as a spectator.
        assertTrue(chat.contains("[Spectator] Bob >> watching"), all);
        // Each message is broadcast once, in its format only.
        assertEquals(1, chat.stream().filter(line -> line.endsWith("in game")).count(), all);
        // A player joining in team selection gets the team selector, not the operator's start item.
        assertEquals(List.of("RED_BED x1 \"Select Team\"", "empty"), seen(output, "Bob", "own slot 8"), all);
        // Bob is no operator, so he never gets an item in slot 4.
        assertTrue(seen(output, "Bob", "own slot 4").isEmpty(), all);
        // At the start Bob, who has no team, is put in spectator mode, and his selector slot
        // becomes empty.
        assertEquals(List.of("SPECTATOR"), seen(output, "Bob", "gamemode"), all);
    }

    @Test
    void rejoinDuringTheGameRestoresTeamInventoryAndPlaceOthersSpectate() throws Exception
    {
        // Alice picks up stone, goes to the desert, quits and rejoins during the game; Carol joins
        // without a team.
        List<String> output = ServerRun.play(ServerRun.startGame("Alice",
                "Alice pickup stone", "Alice goto desert", "Alice quit", "join Alice op", "join Carol"));

        String all = String.join("\n", output);
        List<String> teleports = seen(output, "Alice", "teleport");
        // The desert move line carries its biome after the place, so the biome is stripped to
        // compare it with a teleport line.
        String desert = seen(output, "Alice", "move").get(0).replace(" (DESERT)", "");
        // The last teleport after rejoining is the place where Alice left.
        assertEquals(desert, teleports.get(teleports.size() - 1), all);
        // Two STONE lines, one from the pickup and one from the rejoin that gives the inventory
        // back.
        assertEquals(2, seen(output, "Alice", "own slot 0").stream().filter(line -> line.startsWith("STONE x1")).count(), all);
        // The last "Your Team" line shows the team she had before quitting.
        assertEquals("Your Team: #1", seen(output, "Alice", "sidebar").stream().filter(line -> line.startsWith("Your Team")).reduce((a, b) -> b).orElse(""), all);
        assertTrue(seen(output, "Alice", "gamemode").stream().noneMatch("SPECTATOR"::equals), all);
        // Without a team: a spectator, left where the server put them.
        assertEquals(List.of("SPECTATOR"), seen(output, "Carol", "gamemode"), all);
        assertTrue(seen(output, "Carol", "teleport").isEmpty(), all);
        assertTrue(seen(output, "Carol", "sidebar").contains("Your Team: Spectator"), all);
    }

    @Test
    void resourcePackStatusesAndCommand() throws Exception
    {
        // Bob goes through the pack statuses, asks for the pack by command before and after it
        // loaded, then quits and rejoins.
        List<String> output = ServerRun.play("join Bob", "Bob pack declined", "Bob pack failed_download", "Bob pack accepted",
                "Bob cmd resourcepack", "Bob pack successfully_loaded", "Bob cmd resourcepack", "Bob pack successfully_loaded",
                "Bob quit", "join Bob", "Bob cmd resourcepack");

        String all = String.join("\n", output);
        // After a declined pack the download offer comes with a clickable part; a failed download
        // gets its error, each load gets the success line, and the command after a load says the
        // pack is already there.
        assertEquals(List.of(
                "» Bob",
                "[Bingo!] If you want a different language and icons for each object, download the resourcepack! [Click to download]",
                "[Bingo!] Unable to load resource pack!",
                "[Bingo!] Resource pack successfully loaded!",
                "[Bingo!] You already have the resourcepack!",
                "[Bingo!] Resource pack successfully loaded!",
                "» Bob"), seen(output, "Bob", "chat"), all);
        // The clickable part runs the /resourcepack command.
        assertEquals(List.of("[Click to download] runs /resourcepack"), seen(output, "Bob", "click"), all);
        // Join, the command before loading, the second join (loading, even twice, is forgotten on quit), the command after it.
        assertEquals(4, seen(output, "Bob", "pack").size(), all);
    }

    @Test
    void reloadRevokesAdvancementsKicksEveryoneAndRebuildsThePlatform() throws Exception
    {
        // Alice gets the advancement in the lobby, then the reload kicks both players; after
        // rejoining she gets it again, breaks the floor and the stone below, reloads, rejoins and
        // breaks again.
        List<String> output = ServerRun.play(aroundGame(new String[]{"join Alice op", "join Bob", "Alice advancement story/mine_stone", "reload"},
                "Alice advancement story/mine_stone", "Alice break", "Alice break", "reload", "join Alice op", "Alice break"));

        String all = String.join("\n", output);
        // Alice is kicked by both reloads; Bob never rejoins, so he is kicked only by the first.
        assertEquals(List.of("Server Reload!", "Server Reload!"), seen(output, "Alice", "kick"), all);
        assertEquals(List.of("Server Reload!"), seen(output, "Bob", "kick"), all);
        // Completed in the lobby, revoked by the reload, so completing it in the game counts again.
        assertTrue(seen(output, "Alice", "chat").contains("[Bingo!] Advancement Made: Stone Age"), all);
        // The floor and the stone below it broken at the spawn; the reload lays a new floor.
        assertEquals(List.of("broke QUARTZ_BLOCK", "broke STONE", "broke QUARTZ_BLOCK"), seen(output, "Alice", "block"), all);
    }

    @Test
    void actionBarInLobbyAndTeamSelection() throws Exception
    {
        // The first 170 ticks let the lobby bar change messages; then Alice starts team selection,
        // joins #1, waits 260 ticks and starts the game.
        List<String> output = ServerRun.play("join Alice op", "join Bob", "tick 170", "Alice hold 4", "Alice use", "tick 20",
                "Alice click 53", "tick 20", "Alice hold 8", "Alice use", "Alice click 0", "Alice close", "tick 260",
                "Alice hold 4", "Alice use", "tick 320");

        String all = String.join("\n", output);
        List<String> alice = seen(output, "Alice", "actionbar");
        List<String> bob = seen(output, "Bob", "actionbar");
        // In the lobby the bar alternates a role line with the title and version; Bob only gets
        // the line for players who wait.
        assertTrue(alice.contains("●●● You are an operator ●●●") && alice.contains("Bingo! - v1.0"), all);
        assertTrue(bob.contains("●●● Waiting for operator ●●●") && bob.contains("Bingo! - v1.0"), all);
        // During team selection the operator's line asks her to start, and the team line names her
        // team; Bob has no team, so he is asked to choose one.
        assertTrue(alice.contains("●●● Waiting for you to start the game ●●●") && alice.contains("You are in team #1"), all);
        assertTrue(bob.contains("●●● Waiting for operator to start the game ●●●") && bob.contains("Choose your team"), all);
        // Bob is no operator, so the lines meant for operators never reach him.
        assertFalse(bob.contains("You are an operator") || bob.contains("●●● Waiting for you to start the game ●●●"), all);
        // The countdown shows the prefix; the game clears the bar.
        assertEquals(List.of("Bingo!", ""), alice.subList(alice.size() - 2, alice.size()), all);
    }
}
