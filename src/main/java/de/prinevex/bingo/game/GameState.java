/*
 * Models the game lifecycle as a state machine. Each constant's run() performs the entry actions
 * for its phase and returns itself. setGameState() stores that result only after run() finishes,
 * so code inside run() still sees the previous currentGameState. Class initialization runs LOBBY.
 * TEAM_SELECT prepares teams and objects, and STARTING counts down into INGAME. INGAME's timer
 * moves the game to FINISH when the time limit ends. FINISH announces the winners and sets
 * restartTime, which GameActionBar counts down before switching to RESTART. The static fields
 * time, restartTime and task carry data between these phases.
 */
package de.prinevex.bingo.game;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.bingo.settings.BingoSetting;
import de.prinevex.bingo.bingo.settings.ObjectTypesSetting;
import de.prinevex.bingo.bingo.settings.ServerRestartSetting;
import de.prinevex.bingo.bingo.settings.TimeSetting;
import de.prinevex.bingo.commands.AbstractCommand;
import de.prinevex.bingo.listener.CollectAdvancementListener;
import de.prinevex.bingo.listener.CollectBiomeListener;
import de.prinevex.bingo.listener.CollectEntityListener;
import de.prinevex.bingo.listener.CollectItemListener;
import de.prinevex.bingo.listener.CollectStructureListener;
import de.prinevex.bingo.manager.PlacementManager;
import de.prinevex.bingo.manager.PlayerSessionManager;
import de.prinevex.bingo.manager.ScoreboardManager;
import de.prinevex.bingo.manager.VoteManager;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.RestartFile;
import de.prinevex.bingo.utils.eisutils.Prefix;
import de.prinevex.bingo.world.WorldGeneration;
import de.prinevex.bingo.world.WorldManager;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;
import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public enum GameState
{
	LOBBY
	{
		@Override
		public GameState run()
		{
			return this;
		}
	},
	TEAM_SELECT
	{
		@Override
		public GameState run()
		{
			// Object selection runs asynchronously 10 ticks later, off the main thread, while the
			// teams and inventories below are set up at once.
			new BukkitRunnable()
			{
				@Override
				public void run()
				{
					Bukkit.getLogger().info("Calculating objects for the game...");
					BingoObject.calculateNewSelectedObjects();
					Bukkit.getLogger().info("Calculating done!");
				}
			}.runTaskLaterAsynchronously(Main.plugin, 10L);
			BingoTeam.createBingoTeams();

			for(Player player : Bukkit.getOnlinePlayers())
			{
				player.setScoreboard(ScoreboardManager.createScoreboard());

				// Every player gets the team selector in slot 8, and only operators get the start
				// item in slot 4.
				player.getInventory().setItem(8, BingoUtils.teamSelectItem());
				if(player.isOp()) player.getInventory().setItem(4, BingoUtils.startItem);
			}
			return this;
		}
	},
	STARTING
	{
		@Override
		public GameState run()
		{
			// Clears the selector and start items handed out in TEAM_SELECT.
			for(Player player : Bukkit.getOnlinePlayers())
				player.getInventory().clear();

			Bukkit.broadcastMessage("\n\n");
			Bukkit.broadcastMessage(ChatColor.DARK_GRAY + " ".repeat(7) + "--- " + Prefix.SERVER + ChatColor.DARK_GRAY + "---" + " ".repeat(7));
			// Settings without text are skipped. The comparator puts settings with a Boolean
			// default first and TimeSetting last. Because the stream comes from an array, equal
			// settings keep their values() order.
			Arrays.stream(BingoSetting.values())
					.filter(bingoSetting -> bingoSetting.getSettingsText() != null)
					.sorted((o1, o2) ->
					{
						boolean isO1TimeSetting = o1.getClass().equals(TimeSetting.class);
						boolean isO2TimeSetting = o2.getClass().equals(TimeSetting.class);

						if(isO1TimeSetting && isO2TimeSetting) return 0;

						if(isO1TimeSetting) return 1;

						if(isO2TimeSetting) return -1;

						boolean isO1Boolean = o1.getDefaultValue().getClass().equals(Boolean.class);
						boolean isO2Boolean = o2.getDefaultValue().getClass().equals(Boolean.class);

						if(isO1Boolean && isO2Boolean) return 0;

						if(isO1Boolean) return -1;

						if(isO2Boolean) return 1;

						return 0;
					})
					.forEach(bingoSetting -> ((CraftServer) Bukkit.getServer()).getHandle().broadcastMessage(bingoSetting.getSettingsText()));

			// The countdown runs every 20 ticks starting at once, from 15 down to 0. The level
			// shows the seconds left and the XP bar shows counter/15; for example, 10 gives about
			// 0.667.
			new BukkitRunnable()
			{
				final int startCounter = 15;
				int counter = startCounter;

				@Override
				public void run()
				{
					Bukkit.getOnlinePlayers().forEach(player ->
					{
						player.setLevel(this.counter);
						player.setExp((float) this.counter / (float) this.startCounter);
					});

					// Reached on the 16th run. The countdown stops, INGAME starts, a fresh
					// VoteManager replaces the old one and the GO title plays.
					if(this.counter <= 0)
					{
						cancel();
						GameState.setGameState(GameState.INGAME);
						BingoUtils.voteManager = new VoteManager<>();

						for(Player player : Bukkit.getOnlinePlayers())
						{
							BingoUtils.sendTitle(player, IChatBaseComponent.b("GO!").a(EnumChatFormat.c), IChatBaseComponent.i(), 0, 50, 0);
							player.playSound(player, Sound.ENTITY_ENDER_DRAGON_GROWL, 100.0f, 1.0f);
						}
					}
					else if(this.counter == 15 || this.counter == 10 || this.counter <= 5)
					{
						ChatColor color = switch(this.counter)
						{
							case 5 -> ChatColor.DARK_RED;
							case 4 -> ChatColor.RED;
							case 3 -> ChatColor.GOLD;
							case 2 -> ChatColor.YELLOW;
							case 1 -> ChatColor.GREEN;
							default -> ChatColor.BLUE;
						};

						IChatBaseComponent message = IChatBaseComponent.b("Game will start in " + color + this.counter + " second(s)!")
								.a(EnumChatFormat.h);
						for(Player player : Bukkit.getOnlinePlayers())
						{
							BingoUtils.sendMessage(player, message, true);
							player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 100.0f, 1.0f);
							if(this.counter <= 5 && this.counter > 0)
							{
								BingoUtils.sendTitle(player, IChatBaseComponent.b("Game starts in").a(EnumChatFormat.h),
										IChatBaseComponent.b(String.valueOf(this.counter)).a(EnumChatFormat.a(color.getChar())), 0, 50, 0);
							}
						}
					}

					// Decrements after the checks, so the run that sees 0 is the one that starts
					// the game.
					this.counter--;
				}
			}.runTaskTimer(Main.plugin, 0L, 20L);
			return this;
		}
	},
	INGAME
	{
		@Override
		public GameState run()
		{
			// A collect listener is registered only when ObjectTypesSetting holds a non-zero count
			// for its object class. A class missing from the map counts as 0.
			if(BingoSetting.getSetting(ObjectTypesSetting.class).getValue().getOrDefault(BingoObject.BingoItem.class, 0) != 0)
				Bukkit.getPluginManager().registerEvents(new CollectItemListener(), Main.plugin);

			if(BingoSetting.getSetting(ObjectTypesSetting.class).getValue().getOrDefault(BingoObject.BingoBiome.class, 0) != 0)
				Bukkit.getPluginManager().registerEvents(new CollectBiomeListener(), Main.plugin);

			if(BingoSetting.getSetting(ObjectTypesSetting.class).getValue().getOrDefault(BingoObject.BingoAdvancement.class, 0) != 0)
				Bukkit.getPluginManager().registerEvents(new CollectAdvancementListener(), Main.plugin);

			if(BingoSetting.getSetting(ObjectTypesSetting.class).getValue().getOrDefault(BingoObject.BingoEntity.class, 0) != 0)
				Bukkit.getPluginManager().registerEvents(new CollectEntityListener(), Main.plugin);

			if(BingoSetting.getSetting(ObjectTypesSetting.class).getValue().getOrDefault(BingoObject.BingoStructure.class, 0) != 0)
				Bukkit.getPluginManager().registerEvents(new CollectStructureListener(), Main.plugin);

			TextComponent commandsComponent = new TextComponent("Commands");
			commandsComponent.setColor(net.md_5.bungee.api.ChatColor.GRAY);

			BaseComponent baseComponent = TextComponent.fromLegacy("\n\n" + Prefix.SERVER + ChatColor.DARK_GRAY + " --- ");
			BaseComponent endComponent = TextComponent.fromLegacy(ChatColor.DARK_GRAY + " ---");

			// The suffix is attached to "Commands" first, and that pair is then appended to the
			// prefix, so the broadcast reads prefix, "Commands", suffix.
			commandsComponent.addExtra(endComponent);
			baseComponent.addExtra(commandsComponent);
			Bukkit.spigot().broadcast(baseComponent);

			// Broadcasts one line per command: its name, any aliases joined with " | ", and its
			// description.
			AbstractCommand.getCommands().forEach(abstractCommand ->
			{
				IChatBaseComponent component = IChatBaseComponent.b("/" + abstractCommand.getName() + (
								abstractCommand.getAliases().length > 0
										? " | " + String.join(" | ", abstractCommand.getAliases())
										: ""))
						.a(EnumChatFormat.h)
						.b(IChatBaseComponent.b(" >> ").a(EnumChatFormat.i)
								.b(IChatBaseComponent.a(abstractCommand.getDescriptionKey(), abstractCommand.getFallback()).a(EnumChatFormat.k)));

				((CraftServer) Bukkit.getServer()).getHandle().broadcastMessage(component);
			});

			// TimeSetting is in minutes and 0 means no limit, in which case time holds the start
			// moment. For example, 30 gives now + 1,800,000 ms.
			if(BingoSetting.getSetting(TimeSetting.class).getValue() == 0)
				time = System.currentTimeMillis();
			else
				time = System.currentTimeMillis() + BingoSetting.getSetting(TimeSetting.class).getValue() * 60 * 1000;

			// Teams with no players are removed before the game begins.
			BingoTeam.teams.removeIf(team -> team.getPlayers().isEmpty());

			WorldGeneration.removeWalls(WorldManager.overworld);
			WorldManager.overworld.setDifficulty(Difficulty.NORMAL);
			WorldManager.overworld.setTime(1200);

			for(Player player : Bukkit.getOnlinePlayers())
			{
				// Grants the "bingo" permission, then recalculates permissions and resends
				// commands so the player's command list matches.
				player.addAttachment(Main.plugin, "bingo", true);

				player.recalculatePermissions();
				player.updateCommands();

				ScoreboardManager.updateScoreboard(player);

				// Players who are not in a team become spectators, and everyone else plays in
				// survival.
				if(BingoTeam.getTeam(player.getUniqueId()).isEmpty())
				{
					player.setGameMode(GameMode.SPECTATOR);
					BingoTeam.addPlayerToSpectator(player);
				}
				else player.setGameMode(GameMode.SURVIVAL);

				player.getInventory().clear();
				player.setHealth(20);
				player.setLevel(0);
				player.setExp(0);
				player.setSaturation(10);
				player.setFoodLevel(20);
			}

			// Runs every 10 ticks and keeps its handle in the static task so FINISH can cancel it.
			// Every 5th run, that is every 50 ticks, it refreshes advancement progress.
			task = new BukkitRunnable()
			{
				int counter = 0;

				@Override
				public void run()
				{
					for(Player player : Bukkit.getOnlinePlayers())
					{
						ScoreboardManager.updateTime(player);
					}

					// The end check applies only when a time limit is set, because with no limit
					// time lies in the past.
					if(BingoSetting.getSetting(TimeSetting.class).getValue() != 0
							&& time - System.currentTimeMillis() <= 0)
					{
						GameState.setGameState(GameState.FINISH);
						cancel();
					}

					if(this.counter % 5 == 0)
					{
						BingoTeam.teams.forEach(BingoTeam::updateAdvancementProgresses);
					}

					this.counter++;
				}
			}.runTaskTimer(Main.plugin, 0L, 10L);
			return this;
		}
	},
	FINISH
	{
		@Override
		public GameState run()
		{
			// Restarts the action bar so it shows the game-over text or the restart countdown.
			GameActionBar.enable();

			// Stops the INGAME timer if it is still queued or running.
			if(task != null && !task.isCancelled() && (Bukkit.getScheduler().isCurrentlyRunning(task.getTaskId()) || Bukkit.getScheduler().isQueued(task.getTaskId())))
				task.cancel();

			// Several tied teams can share first place. winnerTeams is the plain-text list used in
			// the losers' titles.
			List<BingoTeam> winner = PlacementManager.getFirstPlace();
			String winnerTeams = String.join(ChatColor.GRAY + ", ", winner.stream().map(BingoTeam::getNameAsString).toList());

			BaseComponent prefix = TextComponent.fromLegacy("\n".repeat(5) + Prefix.SERVER);
			BaseComponent winnerTeamsComponent = null;

			// Chains the team names into one component: the first team becomes the root and later
			// teams are appended to it. Each name shows its players' names on hover, and every
			// name except the last is followed by a comma.
			for(int i = 0; i < winner.size(); i++)
			{
				BingoTeam bingoTeam = winner.get(i);

				BaseComponent team = TextComponent.fromLegacy(bingoTeam.getNameAsString());
				team.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{new Text(
						bingoTeam.getColor() + String.join(", ", bingoTeam.getPlayers().stream().map(uuid -> Bukkit.getOfflinePlayer(uuid).getName())
								.toList()))}));

				if(i + 1 != winner.size())
					team.addExtra(TextComponent.fromLegacy(ChatColor.GRAY + ", "));

				if(winnerTeamsComponent == null)
					winnerTeamsComponent = team;
				else
					winnerTeamsComponent.addExtra(team);
			}

			TextComponent winnerComponent = new TextComponent(winnerTeamsComponent, new TextComponent(" won the game!"));
			winnerComponent.setColor(net.md_5.bungee.api.ChatColor.GOLD);

			prefix.addExtra(winnerComponent);

			BaseComponent seedPrefix = TextComponent.fromLegacy("\n" + Prefix.SERVER);
			TextComponent seed = new TextComponent("Seed: " + WorldManager.overworld.getSeed());
			// Clicking the seed copies it to the clipboard.
			seed.setClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, String.valueOf(WorldManager.overworld.getSeed())));
			seed.setColor(net.md_5.bungee.api.ChatColor.GREEN);
			BaseComponent seedSuffix = TextComponent.fromLegacy("\n");

			prefix.addExtra(seedPrefix);
			prefix.addExtra(seed);
			prefix.addExtra(seedSuffix);

			for(Player player : Bukkit.getOnlinePlayers())
			{
				player.spigot().sendMessage(ChatMessageType.CHAT, prefix);

				player.playSound(player, Sound.UI_TOAST_CHALLENGE_COMPLETE, 100.0f, 1.0f);

				// Members of any winning team get "You won!", and everyone else gets "Game Over!"
				// with the winners' names.
				if(winner.stream().anyMatch(team -> team.getPlayers().contains(player.getUniqueId())))
				{
					BingoUtils.sendTitle(player, IChatBaseComponent.b("You won!").a(EnumChatFormat.g),
							IChatBaseComponent.b("Congratulations!").a(EnumChatFormat.k), 20, 500, 20);
				}
				else
				{
					BingoUtils.sendTitle(player, IChatBaseComponent.b("Game Over!").a(EnumChatFormat.m),
							IChatBaseComponent.b(winnerTeams + " won the game!").a(EnumChatFormat.g), 5, 500, 5);
				}
			}

			// ServerRestartSetting is in seconds, and 0 stores -1, which GameActionBar reads as no
			// restart. For example, 30 gives now + 30,000 ms.
			if(BingoSetting.getSetting(ServerRestartSetting.class).getValue() == 0)
				restartTime = -1L;
			else
				restartTime = System.currentTimeMillis() + BingoSetting.getSetting(ServerRestartSetting.class).getValue() * 1000;
			return this;
		}
	},
	RESTART
	{
		@Override
		public GameState run()
		{
			PlayerSessionManager.clearPlayerData();

			Bukkit.getOnlinePlayers()
					.forEach(player -> ((CraftPlayer) player).getHandle().g.a(IChatBaseComponent.b("Server Restart & World Reset!").a(EnumChatFormat.m)));

			// The restart file is written before the server restart, which is delayed by 5 ticks.
			RestartFile.create();
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () ->
			{
				Bukkit.getServer().spigot().restart();
			}, 5L);
			return this;
		}
	};

	/**
	 * Initializing the class runs LOBBY, so the game always begins in the lobby.
	 */
	public static GameState currentGameState = LOBBY.run();
	/**
	 * Epoch milliseconds when INGAME ends, or its start moment when there is no time limit.
	 */
	public static long time;
	/**
	 * Epoch milliseconds of the planned restart, or -1 when none is planned.
	 */
	public static long restartTime;
	/**
	 * Holds the INGAME timer so that FINISH can cancel it.
	 */
	private static BukkitTask task;

	public static void setGameState(GameState gameState)
	{
		// Runs the entry actions first and only then stores the new state.
		GameState.currentGameState = gameState.run();
	}

	/**
	 * Performs this state's entry actions and returns the constant to be stored as current.
	 */
	public abstract GameState run();
}
