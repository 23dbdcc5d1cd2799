package de.prinevex.bingo.bingo;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.settings.BingoSetting;
import de.prinevex.bingo.bingo.settings.PlayerPerTeamSetting;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.Var;
import de.prinevex.bingo.utils.eisutils.ColorConverter;
import de.prinevex.bingo.utils.eisutils.builder.InventoryBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.builder.NMSScoreboardBuilder;
import de.prinevex.bingo.utils.eisutils.builder.RecipeInventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a team in the bingo game, storing its members, progress, collected bingo items, and the inventory backpack for the team.
 */
public class BingoTeam
{
    /**
     * A global list of all active bingo teams.
     */
    public static final List<BingoTeam> teams = new ArrayList<>();
    /** Unique ID of the team (from 1 to 9). */
    private final int id;
    /** Color of the team, used for display and icons. */
    private final ChatColor color;
    /** Set of player UUIDs that are in the team. */
    private final Set<UUID> players = new HashSet<>();
    /** List of collected bingo items by the team. */
    private final List<BingoObject<?>> collectedObjects = new ArrayList<>();
    /** Advancement progress per advancement, merged across the team's members. */
    private final Map<Advancement, AdvancementProgress> advancementProgresses = new HashMap<>();
    /** Team's inventory backpack, shared among all team members. */
    private final Inventory backpack;
    /** Cache for bingo items to optimize performance by avoiding re-computation. */
    private LinkedList<ItemStack> bingoItemsCache = null;
    /** Hash value for checking if the cache is still valid. */
    private int bingoItemsCacheHash = -1;

    /**
     * Constructs a new bingo team with the given ID and color.
     * Creates the inventory backpack and adds the team to the global list of active teams.
     *
     * @param id    the ID of the team (1-9)
     * @param color the color associated with the team
     */
    private BingoTeam(int id, ChatColor color)
    {
        this.id = id;
        this.color = color;
        // getNameAsString reads color and id, so both fields must be assigned before this line.
        // The title is fixed here, so a later name change would not reach the backpack. 27 slots
        // give three chest rows, and the null holder means the backpack has no owning object.
        this.backpack = Bukkit.createInventory(null, 27, "Backpack >> " + getNameAsString());
        // Every constructed team registers itself. createBingoTeams never clears this list, so
        // calling it twice leaves 18 teams with repeated ids.
        teams.add(this);
    }

    /**
     * Retrieves the team the player belongs to based on their UUID.
     *
     * @param player the UUID of the player to search for
     * @return an {@link Optional} with the {@link BingoTeam} the player belongs to, or an empty {@link Optional} if not found
     */
    public static Optional<BingoTeam> getTeam(UUID player)
    {
        for(BingoTeam team : teams)
            if(team.getPlayers().contains(player))
                return Optional.of(team);
        return Optional.empty();
    }

    /**
     * Creates the 9 bingo teams with random colors.
     * Each team is created with a unique ID and color.
     */
    public static void createBingoTeams()
    {
        // The array is copied into an ArrayList because each pick removes its color, which an
        // immutable list would reject. Removing the color keeps the nine colors distinct.
        // teamColors needs at least nine entries, or nextInt(0) throws IllegalArgumentException.
        List<ChatColor> colors = new ArrayList<>(List.of(BingoUtils.teamColors));
        ThreadLocalRandom random = ThreadLocalRandom.current();
        for(int i = 0; i < 9; i++)
            new BingoTeam(i + 1, colors.remove(random.nextInt(colors.size())));
    }

    /**
     * Creates the team selection inventory for the player.
     * Displays available teams and allows the player to select a team.
     *
     * @param player the player who is viewing the inventory
     * @return the {@link InventoryBuilder} representing the team selection inventory
     */
    public static InventoryBuilder getSelectionInventory(Player player)
    {
        List<BingoTeam> sorted = getSortedTeams();
        // Rounds the team count up to whole rows of nine. For example, 9 teams give 9 slots, 10
        // teams give 18 and 0 teams give 0.
        int invSize = ((sorted.size() + 8) / 9) * 9;
        InventoryBuilder inventoryBuilder = new InventoryBuilder(new BingoTeamInventoryHolder(), invSize, "Team Selection");
        for(int i = 0; i < sorted.size(); i++)
        {
            BingoTeam current = sorted.get(i);
            inventoryBuilder.setItem(i, current.getIcon().setEnchantmentGlint(current.players.contains(player.getUniqueId())).setClickHandler(
                    "team-join-" + current.id, event ->
                    {
                        // The full check runs before the clicker leaves their old team. A player
                        // clicking their own team when it is full therefore gets the "full"
                        // message and is not moved.
                        if(current.isFull())
                        {
                            BingoUtils.sendMessage(event.getWhoClicked(), IChatBaseComponent.b("This team is full!").a(EnumChatFormat.m), true);
                            ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 0.75f);
                            return;
                        }

                        // The clicker leaves any current team first, so a player sits in at most
                        // one team. Clicking one's own non-full team removes and then re-adds the
                        // player.
                        BingoTeam.getTeam(event.getWhoClicked().getUniqueId()).ifPresent(team -> team.removePlayer(event.getWhoClicked()));
                        current.addPlayer(event.getWhoClicked());
                        event.getWhoClicked().closeInventory();
                        // This runs after closeInventory, so the clicker's view is no longer the
                        // selection screen and is not reopened. Everyone else still viewing it
                        // gets a rebuilt copy with the new member lists.
                        updateInventory();
                        BingoUtils.sendMessage(event.getWhoClicked(),
                                               IChatBaseComponent.b("You joined team " + CraftChatMessage.fromComponent(current.getName())).a(EnumChatFormat.h), true);
                        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                    }).build());
        }
        return inventoryBuilder.normal();
    }

    /**
     * Updates the inventory for all online players if they have the {@link BingoTeamInventoryHolder} as their inventory holder.
     * This method is used to refresh the team selection inventory for all players who are currently viewing it.
     */
    private static void updateInventory()
    {
        for(Player player : Bukkit.getOnlinePlayers())
        {
            Inventory top = player.getOpenInventory().getTopInventory();
            // Only the holder's type marks the selection screen. BingoTeamInventoryHolder exists
            // solely for this instanceof check.
            if(top != null && top.getHolder() instanceof BingoTeamInventoryHolder)
                getSelectionInventory(player).openAsNMS(player, IChatBaseComponent.b("Team Selection"));
        }
    }

    /**
     * Retrieves a sorted list of all bingo teams based on their IDs.
     * The teams are sorted in ascending order by their ID.
     *
     * @return a {@link LinkedList} of sorted {@link BingoTeam} objects
     */
    public static LinkedList<BingoTeam> getSortedTeams()
    {
        // Builds a new list ordered by id, so callers can change it without touching the global
        // teams list. Slot positions in the selection inventory follow this order.
        return teams.stream().sorted(Comparator.comparingInt(t -> t.id)).collect(Collectors.toCollection(LinkedList::new));
    }

    /**
     * Adds the given player to the "spectator" team on all online players' scoreboards.
     * This method is used to update scoreboards by adding a player to the "team0" team for all players.
     *
     * @param player the player to add to the "spectator" team
     */
    public static void addPlayerToSpectator(HumanEntity player)
    {
        // The HumanEntity is cast to Player. Passing any other entity type throws
        // ClassCastException inside the loop.
        Bukkit.getOnlinePlayers()
                    .forEach(online -> new NMSScoreboardBuilder(online).addPlayerToTeamByEntry((Player) player, "team0"));
    }

    /**
     * Gets the ID of the team.
     *
     * @return the team ID
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the color of the team.
     *
     * @return the team color
     */
    public ChatColor getColor()
    {
        return color;
    }

    /**
     * Returns the name of the team as a formatted {@link IChatMutableComponent}.
     * The name is retrieved from the string representation of the team's name and converted to a component.
     *
     * @return an {@link IChatMutableComponent} representing the team's name
     */
    public IChatMutableComponent getName()
    {
        return BingoUtils.createComponent(getNameAsString());
    }

    /**
     * Returns the name of the team as a string, made of the team color followed by "#" and the team ID.
     *
     * @return a string representing the team's name
     */
    public String getNameAsString()
    {
        // ChatColor's string form is its color code, so the name looks like "<code>#3". The same
        // string is used as the scoreboard team name in addPlayer and removePlayer, so both calls
        // depend on this format.
        return color + "#" + id;
    }

    /**
     * Gets the team's backpack inventory.
     *
     * @return the team's backpack inventory
     */
    public Inventory getBackpack()
    {
        return backpack;
    }

    /**
     * Returns an {@link ItemBuilder} that represents the icon of the team.
     * The icon is a colored bed item, and the lore includes the names of the team members.
     *
     * @return an {@link ItemBuilder} representing the team's icon
     */
    public ItemBuilder getIcon()
    {
        // The material name is built as "<COLOR>_BED". If no bed exists for the converted color,
        // valueOf throws IllegalArgumentException.
        ItemBuilder itemBuilder = new ItemBuilder(Material.valueOf(ColorConverter.getColor(color).name() + "_BED")).setName(getName());
        List<IChatBaseComponent> lore = new ArrayList<>();
        for(UUID uuid : players)
            lore.add(IChatBaseComponent.b(Bukkit.getOfflinePlayer(uuid).getName())
                             .a(style -> style.a(EnumChatFormat.h).b(false)));

        // Pads the lore with " --- " placeholders up to the per-team limit. For example, a limit
        // of 4 with 1 member shows 1 name and 3 placeholders. If the team holds more members than
        // the limit, no padding is added.
        for(int i = lore.size(); i < BingoSetting.getSetting(PlayerPerTeamSetting.class).getValue(); i++)
            lore.add(IChatBaseComponent.b(" --- ")
                             .a(style -> style.a(EnumChatFormat.h).b(false)));

        return itemBuilder.setLore(lore.toArray(new IChatBaseComponent[0]));
    }

    /**
     * Returns a list of default bingo items based on the selected bingo objects.
     * If a team is provided, the list will show whether the objects have been found by the team.
     *
     * @param team the team in question (can be {@code null})
     * @return a {@link LinkedList} of {@link ItemStack} representing the bingo items
     */
    public static LinkedList<ItemStack> getDefaultBingoItems(@Nullable BingoTeam team)
    {
        LinkedList<ItemStack> list = new LinkedList<>();

        for(BingoObject<?> bingoObject : BingoObject.getSelectedObjects())
        {
            // A null team shows every object as not found. Found objects are replaced by a glowing
            // lime pane that keeps only the display name.
            if(team != null && bingoObject.hasFound(team))
                list.add(new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).setEnchantmentGlint(true)
                                 .setName(bingoObject.asDisplayIcon().getItemMeta().getDisplayName()).clearAttributes().hideToolTip()
                                 .build());
            else
            {
                IChatMutableComponent preLore = null;
                // The translation key comes from the advancement key with slashes turned into
                // dots. For example, "story/mine_stone" becomes
                // "advancements.story.mine_stone.description", and the display description serves
                // as the fallback text.
                if(bingoObject instanceof BingoObject.BingoAdvancement bingoAdvancement)
                    preLore = IChatBaseComponent.a("advancements." + bingoAdvancement.object.getKey().getKey().replace("/", ".") + ".description",
                                                   bingoAdvancement.object.getDisplay().getDescription());
                IChatBaseComponent lore = IChatBaseComponent.b("> ").b(BingoObject.getName(Var.unsafeCast(bingoObject.getClass()))).a(EnumChatFormat.h);
                list.add(new ItemBuilder(bingoObject.asDisplayIcon()).setLore(
                        preLore == null ? new IChatBaseComponent[]{lore} : new IChatBaseComponent[]{preLore, IChatBaseComponent.i(), lore})
                                 .setClickHandler("cancel", event -> event.setCancelled(true))
                                 .build());
            }
        }

        return list;
    }

    /**
     * Checks if the team is full, i.e., if the number of players in the team has reached the maximum allowed.
     *
     * @return {@code true} if the team is full, {@code false} otherwise
     */
    public boolean isFull()
    {
        // Uses >= so a team that already holds more members than a lowered limit still counts as
        // full.
        return players.size() >= BingoSetting.getSetting(PlayerPerTeamSetting.class).getValue();
    }

    /**
     * Adds a player to the team.
     * The player's UUID is added to the team's player set, and the player is added to the scoreboard team on all online players' screens.
     *
     * @param player the player to be added to the team
     */
    public void addPlayer(HumanEntity player)
    {
        // Adding the same UUID twice leaves the set unchanged, but the scoreboard update is still
        // sent to every online player.
        players.add(player.getUniqueId());
        for(Player online : Bukkit.getOnlinePlayers())
            new NMSScoreboardBuilder(online).addPlayerToTeam((Player) player, getNameAsString());
    }

    /**
     * Marks a bingo item as found by the team.
     *
     * @param bingoObject the bingo object to mark as found
     */
    public void foundBingoItem(BingoObject<?> bingoObject)
    {
        // The list does not deduplicate, so repeated calls store the object more than once.
        // hasFoundBingoItem and the missing-item filter are unaffected by the repeats.
        collectedObjects.add(bingoObject);
    }

    /**
     * Checks if the team has already found a specific bingo item.
     *
     * @param bingoObject the bingo object to check
     * @return {@code true} if the item has been found, otherwise {@code false}
     */
    public boolean hasFoundBingoItem(BingoObject<?> bingoObject)
    {
        return collectedObjects.contains(bingoObject);
    }

    /**
     * Returns a set of bingo items that have not been found by the team yet.
     *
     * @return a set of missing bingo items
     */
    public Set<BingoObject<?>> getMissingBingoItems()
    {
        return BingoObject.getSelectedObjects().stream().filter(bingoObject -> !collectedObjects.contains(bingoObject)).collect(Collectors.toSet());
    }

    /**
     * Refreshes the advancement progress data for all relevant BingoAdvancement objects.
     * Updates the internal advancementProgresses map based on the current progress of online players in the team.
     * Stored and current progress are merged so that the side with fewer awarded criteria receives the other's criteria.
     */
    public void updateAdvancementProgresses()
    {
        // This reads every BingoAdvancement object from getBingoObjects, not only the selected
        // ones, so progress is tracked for unselected advancements too.
        List<BingoObject<Advancement>> bingoAdvancements = BingoObject.getBingoObjects(BingoObject.BingoAdvancement.class);
        // Only online players who are members of this team contribute. Offline members add
        // nothing, and their earlier contributions stay in the stored map.
        Set<UUID> activePlayers = new HashSet<>(players);

        for(Player player : Bukkit.getOnlinePlayers())
        {
            if(!activePlayers.contains(player.getUniqueId())) continue;
            for(BingoObject<Advancement> bingoAdv : bingoAdvancements)
            {
                AdvancementProgress progress = player.getAdvancementProgress(bingoAdv.getObject());
                Advancement advancement = progress.getAdvancement();
                // Progress is merged by comparing how many criteria each side has awarded. If the
                // stored side has more, its criteria are awarded to the player's own live
                // progress. If the player has more, their criteria are copied into the stored
                // entry. When both sides have the same count, nothing is exchanged, even if the
                // criteria differ. The stored entry is always kept. For example, stored {a,b} with
                // player {c} gives the player a and b, while the stored entry stays {a,b}.
                advancementProgresses.compute(advancement, (adv, storedProgress) ->
                {
                    // The first member seen for an advancement supplies the stored progress object
                    // itself.
                    if(storedProgress == null) return progress;

                    var storedCriteria = storedProgress.getAwardedCriteria();
                    var currentCriteria = progress.getAwardedCriteria();
                    if(storedCriteria.size() > currentCriteria.size()) storedCriteria.forEach(progress::awardCriteria);
                    else if(storedCriteria.size() < currentCriteria.size()) currentCriteria.forEach(storedProgress::awardCriteria);
                    return storedProgress;
                });
            }
        }
    }

    /**
     * Removes a player from the team.
     * The player's UUID is removed from the team's player set, and the player is removed from the scoreboard team on all online players' screens.
     *
     * @param player the player to be removed from the team
     */
    public void removePlayer(HumanEntity player)
    {
        // Removing a UUID that is not in the set changes nothing, but the scoreboard removal is
        // still sent to every online player.
        players.remove(player.getUniqueId());
        for(Player online : Bukkit.getOnlinePlayers())
            new NMSScoreboardBuilder(online).removePlayerFromTeam((Player) player, getNameAsString());
    }

    /**
     * Gets the team's bingo items as a list of {@link ItemStack} objects.
     * Items that have been found by the team are shown as glowing lime glass panes.
     *
     * @return a list of bingo items
     */
    public LinkedList<ItemStack> getBingoItems()
    {
        // The cache is valid only while computeBingoHash is unchanged. Anything the hash ignores,
        // such as craftability or names, is not re-checked. Callers receive the cached list
        // instance itself.
        int currentHash = computeBingoHash();
        // The null check covers the first call, since -1 could equal a computed hash.
        if(bingoItemsCacheHash == currentHash && bingoItemsCache != null)
            return bingoItemsCache;

        LinkedList<ItemStack> list = new LinkedList<>();

        for(BingoObject<?> bingoObject : BingoObject.getSelectedObjects())
        {
            if(bingoObject.hasFound(this))
                list.add(new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).setEnchantmentGlint(true)
                                 .setName(bingoObject.getName()).clearAttributes().hideToolTip()
                                 .build());
            else
            {
                IChatMutableComponent preLore = null;
                if(bingoObject instanceof BingoObject.BingoAdvancement bingoAdvancement)
                    preLore = IChatBaseComponent.a("advancements." + bingoAdvancement.object.getKey().getKey().replace("/", ".") + ".description",
                                                   bingoAdvancement.object.getDisplay().getDescription());

                // A progress count appears only for advancements with more than one requirement,
                // for example " (2/5)". It shows 0 when no merged progress is stored yet. Item
                // objects with a known recipe get an extra "Click to view Recipe" hint.
                IChatBaseComponent lore = IChatBaseComponent.b("> ")
                                                  .b(BingoObject.getName(Var.unsafeCast(bingoObject.getClass()))).a(EnumChatFormat.h)
                                                  .b(IChatBaseComponent.b(bingoObject instanceof BingoObject.BingoAdvancement requiredAdvancement &&
                                                                          requiredAdvancement.object.getRequirements().getRequirements()
                                                                                  .size() > 1 ?
                                                                                  " (" + advancementProgresses.entrySet().stream()
                                                                                                 .filter(advancementProgress ->
                                                                                                                 advancementProgress.getKey().equals(
                                                                                                                         requiredAdvancement.object))
                                                                                                 .map(advancementProgress -> advancementProgress.getValue().getAwardedCriteria().size())
                                                                                                 .findFirst()
                                                                                                 .orElse(0) + "/" +
                                                                                                  requiredAdvancement.object.getRequirements().getRequirements().size() + ")" : ""))
                                                  .b(bingoObject instanceof BingoObject.BingoItem bingoItem ?
                                                             new RecipeInventory(bingoItem.object.getType()).isCraftable() ?
                                                                     IChatBaseComponent.b(" (").a(style -> style.a(EnumChatFormat.h).b(true))
                                                                             .b(IChatBaseComponent.b("Click to view Recipe")).b(IChatBaseComponent.b(")"))
                                                                     : IChatBaseComponent.i() : IChatBaseComponent.i());

                IChatBaseComponent skipItemLore = IChatBaseComponent.b("Shift + Right-Click to vote skip")
                                                          .a(style -> style.a(EnumChatFormat.h).b(true));
                list.add(new ItemBuilder(bingoObject.asDisplayIcon()).setLore(
                                 preLore == null ? new IChatBaseComponent[]{lore, skipItemLore} : new IChatBaseComponent[]{preLore, IChatBaseComponent.i(), lore, skipItemLore})
                                 .setClickHandler("bingo-item-" + bingoObject.hashCode(), event ->
                                 {
                                     // Every click is cancelled first, so the icon can never be
                                     // taken out of the view, whichever branch follows.
                                     event.setCancelled(true);
                                     if(event.getClick().isShiftClick() && event.getClick().isRightClick())
                                     {
                                         Optional<BingoTeam> team = BingoTeam.getTeam(event.getWhoClicked().getUniqueId());
                                         // Players who belong to no team cannot vote.
                                         if(team.isEmpty()) return;

                                         // Only teams with members are considered, so an empty
                                         // team cannot block a skip.
                                         if(BingoTeam.teams.stream().filter(otherTeam -> !otherTeam.getPlayers().isEmpty())
                                                    .anyMatch(otherTeam -> otherTeam.hasFoundBingoItem(bingoObject)))
                                         {
                                             BingoUtils.sendMessage(event.getWhoClicked(), IChatBaseComponent.b(
                                                                            "This object cannot be skipped because a team has already found it!")
                                                                                                  .a(style -> style.a(EnumChatFormat.m)),
                                                                    true
                                                                   );
                                             return;
                                         }

                                         if(BingoUtils.voteManager.hasVoted(team.get(), bingoObject))
                                         {
                                             BingoUtils.sendMessage(event.getWhoClicked(), IChatBaseComponent.b(
                                                                            "Your team has already voted to skip this object!")
                                                                                                  .a(style -> style.a(EnumChatFormat.m)),
                                                                    true
                                                                   );
                                             return;
                                         }

                                         BingoUtils.sendMessage(event.getWhoClicked(), IChatBaseComponent.b("Your team has voted to skip ")
                                                                                               .a(style -> style.a(EnumChatFormat.h))
                                                                                               .b(bingoObject.getName()
                                                                                                          .a(style -> style.a(EnumChatFormat.j))), true
                                                               );

                                         // The shown count is getVoteCount plus one because this
                                         // vote is only recorded later by addVote. For example, 2
                                         // existing votes display as "3/needed". Moving addVote
                                         // above this line would count the vote twice.
                                         IChatBaseComponent message = IChatBaseComponent.b("[")
                                                                              .a(style -> style.a(EnumChatFormat.i))
                                                                              .b(team.get().getName()
                                                                                         .b(IChatBaseComponent.b("]")
                                                                                                    .a(style -> style.a(
                                                                                                            EnumChatFormat.i))
                                                                                                    .b(IChatBaseComponent.b(" has voted to skip ")
                                                                                                               .a(style -> style.a(
                                                                                                                       EnumChatFormat.h))
                                                                                                               .b(bingoObject.getName()
                                                                                                                          .a(style -> style.a(
                                                                                                                                  EnumChatFormat.j))
                                                                                                                          .b(IChatBaseComponent.b(" (")
                                                                                                                                     .a(style -> style.a(
                                                                                                                                             EnumChatFormat.i))
                                                                                                                                     .b(
                                                                                                                                             IChatBaseComponent.b(
                                                                                                                                                             String.valueOf(
                                                                                                                                                                     BingoUtils.voteManager.getVoteCount(
                                                                                                                                                                             bingoObject) +
                                                                                                                                                                             1))
                                                                                                                                                     .a(style -> style.a(
                                                                                                                                                             EnumChatFormat.k))
                                                                                                                                                     .b(IChatBaseComponent.b("/")
                                                                                                                                                                .a(style -> style.a(
                                                                                                                                                                        EnumChatFormat.h))
                                                                                                                                                                .b(IChatBaseComponent.b(
                                                                                                                                                                                String.valueOf(
                                                                                                                                                                                        BingoUtils.voteManager.neededVotes()))
                                                                                                                                                                                   .a(style -> style.a(
                                                                                                                                                                                           EnumChatFormat.m))
                                                                                                                                                                                   .b(IChatBaseComponent.b(")")
                                                                                                                                                                                              .a(style -> style.a(
                                                                                                                                                                                                      EnumChatFormat.i)))))))))));

                                         IChatMutableComponent prefix = IChatBaseComponent.b("[").a(EnumChatFormat.i)
                                                                                .b(Main.bingoPrefixComponent.f()
                                                                                           .b(IChatBaseComponent.b("] ").a(EnumChatFormat.i)));
                                         ((CraftServer) Bukkit.getServer()).getHandle().broadcastMessage(prefix.b(message));

                                         BingoUtils.voteManager.addVote(team.get(), Var.unsafeCast(bingoObject));
                                         // The cursor is cleared before closing the view, so no
                                         // copied icon remains in the player's hand.
                                         event.getWhoClicked().setItemOnCursor(null);
                                         event.getWhoClicked().closeInventory();
                                         ((Player) event.getWhoClicked()).updateInventory();
                                         return;
                                     }

                                     IChatBaseComponent message = IChatBaseComponent.b("Item cannot be crafted!").a(EnumChatFormat.m);
                                     // open returns false when no recipe is found, and the same
                                     // message is then sent to chat. The lookup uses the clicked
                                     // item's material.
                                     if(!new RecipeInventory(event.getCurrentItem().getType()).setNotFoundMessage(message).open((Player) event.getWhoClicked()))
                                         BingoUtils.sendMessage(event.getWhoClicked(), message, true);
                                 }).build());
            }
        }

        bingoItemsCache = list;
        bingoItemsCacheHash = currentHash;
        return list;
    }

    /**
     * Computes a hash that includes all variable data affecting the bingo items.
     * This ensures that the cache only updates when items change, progress changes, or completion changes.
     */
    private int computeBingoHash()
    {
        // The sum does not depend on the order of the objects. Each found object adds 1,000,000,
        // and each awarded criterion adds its string hash. For example, a newly found object
        // shifts the total by 1,000,000. The int sum can wrap around, and different states can
        // produce the same total.
        int hash = 0;
        for(BingoObject<?> bingoObject : BingoObject.getSelectedObjects())
        {
            hash += bingoObject.hashCode();

            if(bingoObject instanceof BingoObject.BingoAdvancement bingoAdvancement)
            {
                AdvancementProgress progress = advancementProgresses.get(bingoAdvancement.object);
                if(progress != null)
                    hash += progress.getAwardedCriteria().stream().mapToInt(String::hashCode).sum();
            }

            if(hasFoundBingoItem(bingoObject))
                hash += 1_000_000;
        }

        return hash;
    }

    /**
     * Gets the set of player UUIDs who are part of the team.
     *
     * @return a set of player UUIDs
     */
    public Set<UUID> getPlayers()
    {
        // Returns the live set. Changes made through it skip the scoreboard updates done by
        // addPlayer and removePlayer.
        return players;
    }

    /**
     * A marker for the team selection inventory.
     */
    public static class BingoTeamInventoryHolder implements InventoryHolder
    {
        /**
         * The holder serves only as a type marker for the selection screen. Its inventory is never
         * read here.
         */
        @NotNull
        public Inventory getInventory()
        {
            return null;
        }
    }
}
