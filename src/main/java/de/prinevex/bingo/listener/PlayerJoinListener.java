/*
 * Sets up a joining player to match the current game state: join message, tab header, resource
 * pack offer, scoreboard, game mode, saved session, the bingo permission and the lobby or
 * team-select items. State checks compare enum ordinals, so they depend on the declared order of
 * GameState.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.commands.ResourcepackCommand;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.manager.PlayerSessionManager;
import de.prinevex.bingo.manager.ScoreboardManager;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.world.WorldManager;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener
{
    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        event.setJoinMessage(ChatColor.GREEN + "» " + ChatColor.GRAY + event.getPlayer().getName());
        event.getPlayer().setPlayerListHeader(Main.bingoPrefix);

        ResourcepackCommand.resourcepack.accept(event.getPlayer());

        // From team selection on, each joiner gets a fresh scoreboard; from STARTING on it is also
        // filled in below.
        if(GameState.currentGameState.ordinal() >= GameState.TEAM_SELECT.ordinal())
            event.getPlayer().setScoreboard(ScoreboardManager.createScoreboard());

        if(GameState.currentGameState.ordinal() >= GameState.STARTING.ordinal())
        {
            ScoreboardManager.updateScoreboard(event.getPlayer());

            // Team members get survival mode, rejoin their team and regain the inventory and
            // location saved when they left; anyone without a team becomes a spectator.
            BingoTeam.getTeam(event.getPlayer().getUniqueId()).ifPresentOrElse(team ->
            {
                event.getPlayer().setGameMode(GameMode.SURVIVAL);
                team.addPlayer(event.getPlayer());
                PlayerSessionManager.restoreInventory(event.getPlayer());
                PlayerSessionManager.restoreLocation(event.getPlayer());
            }, () -> {
               event.getPlayer().setGameMode(GameMode.SPECTATOR);
               BingoTeam.addPlayerToSpectator(event.getPlayer());
            });
        }
        else
        {
            // Before the game starts, the player is placed 1.5 blocks above the overworld spawn
            // with an empty inventory.
            event.getPlayer().teleport(WorldManager.overworld.getSpawnLocation().add(0, 1.5, 0));
            event.getPlayer().getInventory().clear();
        }

        // The bingo permission is granted only from INGAME on; recalculating and updating commands
        // lets the client's command list show it at once.
        if(GameState.currentGameState.ordinal() >= GameState.INGAME.ordinal())
            event.getPlayer().addAttachment(Main.plugin, "bingo", true);
        else event.getPlayer().addAttachment(Main.plugin, "bingo", false);
        event.getPlayer().recalculatePermissions();
        event.getPlayer().updateCommands();

        // Only operators get slot 4, holding the settings item in the lobby or the start item
        // during team selection.
        if(GameState.currentGameState == GameState.LOBBY && event.getPlayer().isOp())
            event.getPlayer().getInventory().setItem(4, BingoUtils.settingItem);

        if(GameState.currentGameState == GameState.TEAM_SELECT)
        {
            event.getPlayer().getInventory().setItem(8, BingoUtils.teamSelectItem());
            if(event.getPlayer().isOp())
                event.getPlayer().getInventory().setItem(4, BingoUtils.startItem);
        }
    }
}
