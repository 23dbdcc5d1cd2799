/*
 * Drives the action bar of every online player from the current game state. enable() starts an
 * asynchronous timer that runs once per tick, builds one message per player and sends it. The
 * shared counter runs through a 260-tick cycle. Ticks 0–159 show an animated status line and ticks
 * 160–259 show another line. The timer cancels itself in INGAME or RESTART. It also cancels itself
 * when the FINISH restart countdown runs out, after handing the switch to RESTART to the main
 * thread.
 */
package de.prinevex.bingo.game;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.manager.ScoreboardManager;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class GameActionBar
{
	/**
	 * Static so that run() and finishMessage() can cancel the running timer; it stays null until
	 * enable() is first called.
	 */
	private static BukkitTask task;
	/**
	 * Tick position in the 260-tick display cycle, shared by every player's message in the same
	 * run.
	 */
	private static int counter = 0;

	/**
	 * Indexed 0–3 by makeDots(1..4); entries 1 and 3 are identical because makeDots gives steps 2
	 * and 4 the same pattern.
	 */
	private static final String[] DOTS = {
			makeDots(1),
			makeDots(2),
			makeDots(3),
			makeDots(4)
	};

	public static void enable()
	{
		task = new BukkitRunnable()
		{
			@Override
			public void run()
			{
				GameState state = GameState.currentGameState;

				for(Player player : Bukkit.getOnlinePlayers())
				{
					BaseComponent message = switch(state)
					{
						case LOBBY -> lobbyMessage(player);
						case TEAM_SELECT -> teamSelectMessage(player);
						case STARTING -> TextComponent.fromLegacy(Main.bingoPrefix);
						case INGAME, RESTART ->
						{
							// Cancelling only stops later runs, so this run still sends an empty
							// action bar to each remaining player, which clears the bar.
							task.cancel();
							yield TextComponent.fromLegacy("");
						}

						case FINISH -> finishMessage();
					};

					player.spigot().sendMessage(ChatMessageType.ACTION_BAR, message);
				}

				// Wraps after 260 runs: 0..259, then back to 0.
				if(++counter >= 260) counter = 0;
			}
		}.runTaskTimerAsynchronously(Main.plugin, 0L, 1L);
	}

	public static void disable()
	{
		// Cancels only a task the scheduler still knows about, and does nothing before enable()
		// has run.
		if (task != null && (Bukkit.getScheduler().isQueued(task.getTaskId()) || Bukkit.getScheduler().isCurrentlyRunning(task.getTaskId())))
			task.cancel();
	}

	private static BaseComponent lobbyMessage(Player player)
	{
		// Counter 0–159 shows the animated operator line, and 160–259 shows the version line.
		return counter < 160 ? animate(player.isOp()
				? TextComponent.fromLegacy(ChatColor.GRAY + "You are an operator")
				: TextComponent.fromLegacy(ChatColor.GRAY + "Waiting for operator")) : TextComponent.fromLegacy(ScoreboardManager.getVersionLine());
	}

	private static BaseComponent teamSelectMessage(Player player)
	{
		TextComponent base = new TextComponent(player.isOp()
				? "Waiting for you to start the game"
				: "Waiting for operator to start the game");
		base.setColor(net.md_5.bungee.api.ChatColor.GRAY);
		BaseComponent msg = animate(base);
		// The second part shows the player's team name, or a prompt when getTeam returns an empty
		// Optional.
		return counter < 160
				? msg
				: BingoTeam.getTeam(player.getUniqueId()).map(team ->
				{
					TextComponent teamMsg = new TextComponent("You are in team " + CraftChatMessage.fromComponent(team.getName()));
					teamMsg.setColor(net.md_5.bungee.api.ChatColor.GRAY);
					return (BaseComponent) teamMsg;
				}).orElseGet(() ->
				{
					TextComponent teamMsg = new TextComponent("Choose your team");
					teamMsg.setColor(net.md_5.bungee.api.ChatColor.GRAY);
					return teamMsg;
				});
	}

	private static BaseComponent finishMessage()
	{
		// Set by FINISH when no server restart is configured; the bar then shows no countdown.
		if(GameState.restartTime == -1L)
		{
			TextComponent msg = new TextComponent("Game over!");
			msg.setColor(net.md_5.bungee.api.ChatColor.RED);
			return msg;
		}

		// Integer division truncates; for example, 4,999 ms left gives 4 seconds.
		long seconds = (GameState.restartTime - System.currentTimeMillis()) / 1000;
		if(seconds <= 0)
		{
			// This timer runs off the main thread, so the state change is scheduled with runTask
			// rather than called directly. The message is still returned for this tick.
			new BukkitRunnable()
			{
				@Override
				public void run()
				{
					GameState.setGameState(GameState.RESTART);
				}
			}.runTask(Main.plugin);
			task.cancel();
		}

		TextComponent comp = new TextComponent("Game over! ");
		TextComponent timer = new TextComponent(ChatColor.RED + "Server restarting in " + ChatColor.GRAY + seconds + ChatColor.RED + " seconds!");
		comp.addExtra(timer);
		comp.setColor(net.md_5.bungee.api.ChatColor.RED);

		return comp;
	}

	private static BaseComponent animate(BaseComponent base)
	{
		// The dot pattern changes every 20 ticks within a 160 tick cycle
		int phase = counter % 160;

		// Each 20-tick slot picks one step, and phases 80–159 repeat 0–79. For example, phase 85
		// gives step 1 and phase 130 gives step 3.
		int step = phase < 20 || phase >= 80 && phase < 100
				? 1
				: phase < 40 || phase >= 100 && phase < 120
				? 2
				: phase < 60 || phase >= 120 && phase < 140
				? 3
				: phase < 80 || phase >= 140 && phase < 160
				? 4
				: -1;

		if(step == -1) return null;

		BaseComponent msg = new TextComponent();

		msg.addExtra(DOTS[step - 1]);
		msg.addExtra(" ");
		msg.addExtra(base);
		msg.addExtra(" ");
		// The right side uses the index (step + 1) % 4: step 1 gives DOTS[2], 2 gives DOTS[3], 3
		// gives DOTS[0] and 4 gives DOTS[1].
		msg.addExtra(DOTS[(step + 1) % DOTS.length]);

		return msg;
	}

	/**
	 * Builds three bold dots with one in GRAY and the others in DARK_GRAY. Step 1 lights the first
	 * dot, steps 2 and 4 the middle one, and step 3 the last. Any other value gives an empty
	 * string.
	 */
	private static String makeDots(int step)
	{
		return switch(step)
		{
			case 2, 4 -> String.valueOf(ChatColor.DARK_GRAY) + ChatColor.BOLD + "●" + ChatColor.RESET + ChatColor.GRAY + ChatColor.BOLD + "●" + ChatColor.DARK_GRAY
					+ ChatColor.BOLD + "●" + ChatColor.RESET;
			case 3 -> String.valueOf(ChatColor.DARK_GRAY) + ChatColor.BOLD + "●●" + ChatColor.GRAY + ChatColor.BOLD + "●" + ChatColor.RESET;
			case 1 -> String.valueOf(ChatColor.GRAY) + ChatColor.BOLD + "●" + ChatColor.DARK_GRAY + ChatColor.BOLD + "●●" + ChatColor.RESET;
			default -> "";
		};
	}
}
