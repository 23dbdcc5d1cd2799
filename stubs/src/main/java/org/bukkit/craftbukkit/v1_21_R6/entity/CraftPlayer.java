// Stand-in for the server host: an online player, whose actions the start class drives and whose screen is printed, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.CraftWorld;
import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancementProgress;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.generator.structure.Structure;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.BoundingBox;

/**
 * Output: every line is "[name] channel: text" on standard output. Windows are printed in full when
 * opened; after that, and for the player's own inventory and cursor, only what changed since the
 * last print is shown (by refresh(), which every action runs for everyone online, and which every
 * change to the player's inventory runs). An unchanged action bar is not printed again.
 */
public class CraftPlayer extends CraftHumanEntity implements Player
{
    private Scoreboard scoreboard;
    private UUID resourcePack;
    /** What was last printed, by line label ("slot 3", "own slot 4", "cursor"). */
    private final Map<String, String> shown = new HashMap<>();
    private Inventory shownTop;
    private String shownTitle;
    private String shownActionBar;

    private final Spigot spigot = new Spigot()
    {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components)
        {
            show(position == ChatMessageType.ACTION_BAR ? "actionbar" : "chat", BaseComponent.toPlainText(components));
        }
    };

    public CraftPlayer(String name, boolean op)
    {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name, op, Bukkit.getWorlds().get(0).getSpawnLocation());
    }

    // ---- output

    @Override
    public void show(String channel, String text)
    {
        if (channel.equals("actionbar") && text.equals(shownActionBar))
            return;
        if (channel.equals("actionbar"))
            shownActionBar = text;
        for (String line : ChatColor.stripColor(text).split("\n", -1))
            System.out.println("[" + getName() + "] " + channel + ": " + line);
    }

    /** One slot as the player sees it: material, amount, name, glint and lore. */
    private static String describe(ItemStack item)
    {
        if (item == null || item.getType().isAir())
            return null;
        String text = item.getType().name() + " x" + item.getAmount() + " \"" + CraftItemStack.plainName(item) + "\"";
        ItemMeta meta = item.getItemMeta();
        if (meta != null && (Boolean.TRUE.equals(meta.getEnchantmentGlintOverride()) || (meta.getEnchantmentGlintOverride() == null && meta.hasEnchants())))
            text += " (glint)";
        if (meta != null && meta.hasLore())
            text += " [" + String.join(" | ", meta.getLore().stream().map(ChatColor::stripColor).filter(line -> !line.isBlank()).toList()) + "]";
        return text;
    }

    private void showIfChanged(String label, ItemStack item)
    {
        String now = describe(item);
        if (Objects.equals(now, shown.get(label)))
            return;
        if (now == null) shown.remove(label);
        else shown.put(label, now);
        show(label, now == null ? "empty" : now);
    }

    /** Prints the open window: in full when it or its title is new, else only the slots that changed. */
    @Override
    public void showInventory(String title)
    {
        Inventory top = getOpenInventory().getTopInventory();
        if (top != shownTop || !title.equals(shownTitle))
        {
            shown.keySet().removeIf(label -> label.startsWith("slot "));
            shownTop = top;
            shownTitle = title;
            show("inventory", title);
        }
        for (int i = 0; i < top.getSize(); i++)
            showIfChanged("slot " + i, top.getItem(i));
    }

    /** A window that is closed is printed in full when it is opened again. */
    @Override
    public void closeInventory()
    {
        super.closeInventory();
        shownTop = null;
    }

    /** Prints what changed in the open window, own inventory and cursor since the last print (the start class prints the sidebar). */
    public void refresh()
    {
        if (hasWindowOpen() && getOpenInventory().getTopInventory() == shownTop)
            showInventory(shownTitle);
        for (int i = 0; i < inventory.getSize(); i++)
            showIfChanged("own slot " + i, inventory.getItem(i));
        showIfChanged("cursor", getItemOnCursor());
    }

    /** Runs after each action: everyone online sees what it changed. */
    private static void afterAction()
    {
        for (Player player : Bukkit.getOnlinePlayers())
            ((CraftPlayer) player).refresh();
    }

    private static <T extends Event> T call(T event)
    {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    // ---- Player

    @Override public EntityType getType() { return EntityType.PLAYER; }

    @Override public String getDisplayName() { return getName(); }

    @Override public Component displayName() { return Component.text(getName()); }

    @Override public void sendMessage(String message) { show("chat", message); }

    @Override public void setPlayerListHeader(String header) { show("tab", header); }

    @Override
    public void setResourcePack(String url, byte[] hash, Component prompt)
    {
        resourcePack = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8));
        show("pack", url + " (" + PlainTextComponentSerializer.plainText().serialize(prompt) + ")");
    }

    @Override public void playSound(Entity entity, Sound sound, float volume, float pitch) { show("sound", String.valueOf(sound)); }

    @Override public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound", String.valueOf(sound)); }

    @Override
    public Scoreboard getScoreboard()
    {
        return scoreboard != null ? scoreboard : Bukkit.getScoreboardManager().getMainScoreboard();
    }

    @Override public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    @Override
    public AdvancementProgress getAdvancementProgress(Advancement advancement)
    {
        return new CraftAdvancementProgress(this, advancement);
    }

    /** Nothing here shows the experience bar. */
    @Override public void setLevel(int level) { }

    @Override public void setExp(float exp) { }

    /** Resends the inventory: the player sees what changed. */
    @Override public void updateInventory() { refresh(); }

    /** The client's command list shows nothing here. */
    @Override public void updateCommands() { }

    @Override
    public boolean performCommand(String command)
    {
        return ((CraftServer) Bukkit.getServer()).executeCommand(this, command);
    }

    public void kickPlayer(String message)
    {
        show("kick", message);
        quit();
    }

    @Override public Spigot spigot() { return spigot; }

    @Override public boolean isOnline() { return Bukkit.getPlayer(getUniqueId()) == this; }

    @Override public Player getPlayer() { return isOnline() ? this : null; }

    @Override
    public boolean teleport(Location to)
    {
        PlayerTeleportEvent event = call(new PlayerTeleportEvent(this, to.clone(), PlayerTeleportEvent.TeleportCause.PLUGIN));
        if (event.isCancelled())
            return false;
        location = event.getTo().clone();
        show("teleport", location.toString());
        return true;
    }

    @Override
    public BoundingBox getBoundingBox()
    {
        double x = location.getX(), y = location.getY(), z = location.getZ();
        return new BoundingBox(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    // ---- actions the start class drives

    public void chat(String message)
    {
        if (message.startsWith("/"))
        {
            performCommandLine(message);
            return;
        }
        AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(this, message, new LinkedHashSet<>(Bukkit.getOnlinePlayers())));
        if (!event.isCancelled())
        {
            String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
            event.getRecipients().forEach(player -> ((CraftPlayer) player).show("chat", line));
        }
        afterAction();
    }

    /** A command line typed by the player (PlayerCommandPreprocessEvent, then the command). */
    public void performCommandLine(String line)
    {
        ((CraftServer) Bukkit.getServer()).dispatchCommand(this, line);
        afterAction();
    }

    public void hold(int slot)
    {
        inventory.setHeldItemSlot(slot);
        String item = describe(inventory.getItem(slot));
        show("hand", slot + ": " + (item == null ? "empty" : item));
        afterAction();
    }

    /** Right-click into the air with the held item. */
    public void useHeldItem()
    {
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, item, EquipmentSlot.HAND));
        afterAction();
    }

    private InventoryAction clickAction(InventoryView view, int rawSlot, ClickType click)
    {
        ItemStack current = view.getItem(rawSlot), cursor = getItemOnCursor();
        if (view.getInventory(rawSlot) == null || (current == null && cursor == null))
            return InventoryAction.NOTHING;
        if (click.isShiftClick())
            return current != null && hasWindowOpen() ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.NOTHING;
        boolean similar = current != null && cursor != null && current.isSimilar(cursor);
        if (click == ClickType.LEFT)
            return current == null || similar ? InventoryAction.PLACE_ALL : cursor == null ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR;
        if (click == ClickType.RIGHT)
            return cursor == null ? InventoryAction.PICKUP_HALF : current == null || similar ? InventoryAction.PLACE_ONE : InventoryAction.SWAP_WITH_CURSOR;
        return InventoryAction.NOTHING;
    }

    /** Moves items as a plain click does, with the cursor, or swaps the slot with a hotbar slot (number key). */
    private void applyClick(InventoryView view, int rawSlot, InventoryAction action, int hotbarKey)
    {
        ItemStack current = view.getItem(rawSlot), cursor = getItemOnCursor();
        switch (action)
        {
            case PICKUP_ALL ->
            {
                setItemOnCursor(current);
                view.setItem(rawSlot, null);
            }
            case PICKUP_HALF ->
            {
                int half = (current.getAmount() + 1) / 2;
                ItemStack taken = current.clone();
                taken.setAmount(half);
                setItemOnCursor(taken);
                if (current.getAmount() == half) view.setItem(rawSlot, null);
                else current.setAmount(current.getAmount() - half);
            }
            case PLACE_ALL, PLACE_ONE ->
            {
                int moved = action == InventoryAction.PLACE_ONE ? 1 : cursor.getAmount();
                if (current == null)
                {
                    ItemStack placed = cursor.clone();
                    placed.setAmount(moved);
                    view.setItem(rawSlot, placed);
                }
                else
                {
                    moved = Math.min(moved, 64 - current.getAmount());
                    current.setAmount(current.getAmount() + moved);
                }
                if (cursor.getAmount() == moved) setItemOnCursor(null);
                else cursor.setAmount(cursor.getAmount() - moved);
            }
            case SWAP_WITH_CURSOR ->
            {
                view.setItem(rawSlot, cursor);
                setItemOnCursor(current);
            }
            case HOTBAR_SWAP ->
            {
                view.setItem(rawSlot, inventory.getItem(hotbarKey));
                inventory.setItem(hotbarKey, current);
            }
            case MOVE_TO_OTHER_INVENTORY ->
            {
                Inventory target = rawSlot < view.getTopInventory().getSize() ? view.getBottomInventory() : view.getTopInventory();
                ItemStack left = target.addItem(current.clone()).get(0);
                view.setItem(rawSlot, left);
            }
            default ->
            {
            }
        }
    }

    /** A click on a raw slot of the open window (-999: outside it); with NUMBER_KEY, hotbarKey (0-8) names the key. */
    public void click(int rawSlot, ClickType click, int hotbarKey)
    {
        InventoryView view = getOpenInventory();
        InventoryAction action = click == ClickType.NUMBER_KEY ? InventoryAction.HOTBAR_SWAP : clickAction(view, rawSlot, click);
        InventoryClickEvent event = call(new InventoryClickEvent(view, view.getSlotType(rawSlot), rawSlot, click, action, hotbarKey));
        if (!event.isCancelled() && getOpenInventory() == view)
            applyClick(view, rawSlot, action, hotbarKey);
        afterAction();
    }

    public void closeOpenInventory()
    {
        closeInventory();
        afterAction();
    }

    private void pickUp(CraftItem item)
    {
        String what = describe(item.getItemStack());
        if (call(new EntityPickupItemEvent(this, item)).isCancelled())
        {
            show("pickup", what + " (cancelled)");
            return;
        }
        ((CraftWorld) item.getWorld()).removeItem(item);
        inventory.addItem(item.getItemStack()).values().forEach(left -> item.getWorld().dropItem(getLocation(), left));
        show("pickup", what);
    }

    /** Picks up an item of this material lying at the player's feet. */
    public void pickup(Material material)
    {
        pickUp((CraftItem) getWorld().dropItem(getLocation(), new ItemStack(material)));
        afterAction();
    }

    /** Attacks and kills a mob of this type next to the player. */
    public void kill(EntityType type)
    {
        CraftMob mob = new CraftMob(type, getLocation().add(1, 0, 0));
        if (call(new EntityDamageByEntityEvent(this, mob, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 20)).isCancelled())
            show("kill", type.name() + " (attack cancelled)");
        else
        {
            mob.setKiller(this);
            call(new EntityDeathEvent(mob, new ArrayList<>()));
            show("kill", type.name());
        }
        afterAction();
    }

    /** Walks to the location (PlayerMoveEvent); false when a wall or a handler stopped the move. */
    private boolean move(Location to)
    {
        Block wall = wallOnTheWay(to);
        if (wall != null)
        {
            show("move", "blocked by " + wall.getType());
            return false;
        }
        PlayerMoveEvent event = call(new PlayerMoveEvent(this, to.clone()));
        if (event.isCancelled())
        {
            show("move", "cancelled");
            return false;
        }
        location = event.getTo().clone();
        show("move", location + " (" + location.getBlock().getBiome() + ")");
        return true;
    }

    /** The first wall on the straight way (along x, then along z) in this world: blocks at feet and head height, too high to jump over; spectators fly through. */
    private Block wallOnTheWay(Location to)
    {
        if (to.getWorld() != getWorld() || gameMode == GameMode.SPECTATOR)
            return null;
        Block at = getLocation().getBlock();
        int x = at.getX(), z = at.getZ();
        while (x != to.getBlockX() || z != to.getBlockZ())
        {
            if (x != to.getBlockX()) x += Integer.signum(to.getBlockX() - x);
            else z += Integer.signum(to.getBlockZ() - z);
            Block feet = getWorld().getBlockAt(x, at.getY(), z);
            if (!feet.getType().isAir() && !feet.getRelative(BlockFace.UP).getType().isAir())
                return feet;
        }
        return null;
    }

    /** Travelling makes the player hungry: one food level, through FoodLevelChangeEvent. */
    private void exhaust()
    {
        if ((gameMode != GameMode.SURVIVAL && gameMode != GameMode.ADVENTURE) || foodLevel <= 0)
            return;
        FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(this, foodLevel - 1));
        if (event.isCancelled())
            return;
        foodLevel = event.getFoodLevel();
        show("food", String.valueOf(foodLevel));
    }

    /** Travels through the current world to a place with this biome. */
    public void gotoBiome(Biome biome)
    {
        if (move(((CraftWorld) getWorld()).biomeLocation(biome)))
            exhaust();
        afterAction();
    }

    /** Travels to a structure of this kind in the current world and steps into it. */
    public void gotoStructure(Structure structure)
    {
        BoundingBox box = ((CraftWorld) getWorld()).structure(structure).getBoundingBox();
        Location inside = new Location(getWorld(), box.getCenterX(), box.getMinY() + 1, box.getCenterZ());
        if (move(inside) && move(inside.clone().add(0.5, 0, 0)))
            exhaust();
        afterAction();
    }

    /** Awards every remaining criterion of the advancement ("story/mine_stone" or "minecraft:story/mine_stone"). */
    public void grantAdvancement(String key)
    {
        NamespacedKey namespacedKey = NamespacedKey.fromString(key);
        Advancement advancement = namespacedKey == null ? null : Bukkit.getAdvancement(namespacedKey);
        if (advancement == null)
        {
            show("advancement", "unknown: " + key);
            return;
        }
        AdvancementProgress progress = getAdvancementProgress(advancement);
        for (String criterion : new ArrayList<>(progress.getRemainingCriteria()))
            progress.awardCriteria(criterion);
        afterAction();
    }

    /** The block the player stands on: the first solid one below the feet. */
    private Block ground()
    {
        Block block = getLocation().getBlock().getRelative(BlockFace.DOWN);
        while (block.getType().isAir() && block.getY() > getWorld().getMinHeight())
            block = block.getRelative(BlockFace.DOWN);
        return block;
    }

    /** Breaks the block under the player's feet; its drops (or a handler's) are picked up. */
    public void breakBlock()
    {
        Block block = ground();
        Material type = block.getType();
        BlockBreakEvent event = type.isAir() ? null : call(new BlockBreakEvent(block, this));
        if (type.isAir())
            show("block", "nothing to break");
        else if (event.isCancelled())
            show("block", "cannot break " + type);
        else
        {
            block.setType(Material.AIR);
            show("block", "broke " + type);
            if (type.isItem() && event.isDropItems())
                getWorld().dropItemNaturally(block.getLocation(), new ItemStack(type));
            for (CraftItem item : ((CraftWorld) getWorld()).itemsNear(block.getLocation(), 2))
                pickUp(item);
        }
        afterAction();
    }

    /** Places a block of this material beside the player, from the hand when it holds one. */
    public void placeBlock(Material material)
    {
        Block target = ground().getRelative(BlockFace.UP).getRelative(BlockFace.EAST);
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        ItemStack used = held != null && held.getType() == material ? held : new ItemStack(material);
        BlockState replaced = target.getState();
        target.setType(material);
        BlockPlaceEvent event = call(new BlockPlaceEvent(target, this, true, EquipmentSlot.HAND));
        if (event.isCancelled() || !event.canBuild())
        {
            target.setType(replaced.getType());
            show("block", "cannot place " + material);
        }
        else
        {
            if (used == held && gameMode != GameMode.CREATIVE)
                inventory.setItem(inventory.getHeldItemSlot(), held.getAmount() > 1 ? withAmount(held, held.getAmount() - 1) : null);
            show("block", "placed " + material);
        }
        afterAction();
    }

    private static ItemStack withAmount(ItemStack item, int amount)
    {
        ItemStack copy = item.clone();
        copy.setAmount(amount);
        return copy;
    }

    /** Takes damage from an attacker (EntityDamageByEntityEvent), or from a fall when there is none. */
    public void damage(double amount, Entity attacker)
    {
        if (gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR)
            show("health", health + " (no damage in " + gameMode + ")");
        else
        {
            EntityDamageEvent event = call(attacker == null ? new EntityDamageEvent(this, EntityDamageEvent.DamageCause.FALL, amount)
                    : new EntityDamageByEntityEvent(attacker, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
            if (event.isCancelled())
                show("health", health + " (damage cancelled)");
            else
            {
                health = Math.max(0, health - event.getFinalDamage());
                show("health", String.valueOf(health));
                if (health <= 0)
                {
                    die();
                    return;
                }
            }
        }
        afterAction();
    }

    /** Dies (PlayerDeathEvent: death message, keep inventory, drops) and respawns at the main world's spawn. */
    public void die()
    {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : inventory.getContents())
            if (item != null)
                drops.add(item);
        PlayerDeathEvent event = call(new PlayerDeathEvent(this, drops, getName() + " died"));
        if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty())
            Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(event.getDeathMessage()));
        if (!event.getKeepInventory())
            inventory.clear();
        // The drops fall whether or not the inventory is kept.
        event.getDrops().forEach(item ->
        {
            getWorld().dropItemNaturally(getLocation(), item);
            show("death drop", describe(item));
        });
        health = 20;
        foodLevel = 20;
        location = Bukkit.getWorlds().get(0).getSpawnLocation();
        show("respawn", location.toString());
        afterAction();
    }

    /** Goes through an End portal (end true) or a Nether portal; from the Nether or End it leads to the main world. */
    public void portal(boolean end)
    {
        World.Environment from = getWorld().getEnvironment();
        World.Environment to = from != World.Environment.NORMAL ? World.Environment.NORMAL : end ? World.Environment.THE_END : World.Environment.NETHER;
        World target = to == World.Environment.NORMAL ? Bukkit.getWorlds().get(0)
                : Bukkit.getWorlds().stream().filter(world -> world.getEnvironment() == to).findFirst().orElse(null);
        if (target == null)
            show("teleport", "no " + to.name().toLowerCase(Locale.ROOT) + " world");
        else
        {
            PlayerTeleportEvent.TeleportCause cause = end || from == World.Environment.THE_END
                    ? PlayerTeleportEvent.TeleportCause.END_PORTAL : PlayerTeleportEvent.TeleportCause.NETHER_PORTAL;
            PlayerPortalEvent event = call(new PlayerPortalEvent(this, target.getSpawnLocation(), cause));
            if (event.isCancelled())
                show("teleport", "portal cancelled");
            else
            {
                location = event.getTo().clone();
                show("teleport", location.toString());
            }
        }
        afterAction();
    }

    /** Drops the held stack (PlayerDropItemEvent); it stays in the hand when a handler cancels. */
    public void dropHeld()
    {
        int slot = inventory.getHeldItemSlot();
        ItemStack held = inventory.getItem(slot);
        if (held == null)
            show("drop", "nothing in hand");
        else
        {
            CraftItem item = (CraftItem) getWorld().dropItem(getLocation(), held);
            if (call(new PlayerDropItemEvent(this, item)).isCancelled())
            {
                ((CraftWorld) getWorld()).removeItem(item);
                show("drop", describe(held) + " (cancelled)");
            }
            else
            {
                inventory.setItem(slot, null);
                show("drop", describe(held));
            }
        }
        afterAction();
    }

    /** The client reports on the resource pack last offered. */
    public void packStatus(PlayerResourcePackStatusEvent.Status status)
    {
        call(new PlayerResourcePackStatusEvent(this, status));
        afterAction();
    }

    /** Leaves the server: an open window closes, then the server fires PlayerQuitEvent and drops the player. */
    public void quit()
    {
        closeWindow();
        ((CraftServer) Bukkit.getServer()).removePlayer(this);
        afterAction();
    }
}
