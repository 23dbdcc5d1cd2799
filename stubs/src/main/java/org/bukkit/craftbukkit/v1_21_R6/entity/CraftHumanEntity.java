// Stand-in for the server host: a human entity with its inventories and open window, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import java.util.UUID;

import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.inventory.Container;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftInventoryCustom;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftInventoryPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public abstract class CraftHumanEntity extends CraftEntity implements HumanEntity
{
    private final UUID uuid;
    private final String name;
    private final boolean op;
    private final PermissibleBase permissions = new PermissibleBase(this);
    protected final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    /** The player's own window: 5 crafting slots on top of the player's inventory. */
    private final InventoryView ownView;
    private InventoryView openView;
    private ItemStack cursor;
    protected GameMode gameMode = GameMode.SURVIVAL;
    protected double health = 20;
    protected int foodLevel = 20;
    private EntityPlayer handle;
    private int lastContainerId = 0;

    protected CraftHumanEntity(UUID uuid, String name, boolean op, Location location)
    {
        super(location);
        this.uuid = uuid;
        this.name = name;
        this.op = op;
        this.ownView = new InventoryView(new CraftInventoryCustom(this, InventoryType.CRAFTING, "Crafting"), inventory, this, "Crafting");
        this.openView = ownView;
    }

    /** Prints one line of what the player sees (implemented by CraftPlayer). */
    public abstract void show(String channel, String text);

    /** Prints the open window under the given title (implemented by CraftPlayer). */
    public abstract void showInventory(String title);

    /** The server-side player, made once. */
    public EntityPlayer getHandle()
    {
        if (handle == null)
            handle = new EntityPlayer((CraftPlayer) this);
        return handle;
    }

    @Override public UUID getUniqueId() { return uuid; }

    public String getName() { return name; }

    @Override public boolean isOp() { return op; }

    @Override public boolean hasPermission(String name) { return permissions.hasPermission(name); }

    @Override
    public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value)
    {
        return permissions.addAttachment(plugin, name, value);
    }

    @Override public void recalculatePermissions() { permissions.recalculatePermissions(); }

    @Override public PlayerInventory getInventory() { return inventory; }

    @Override public InventoryView getOpenInventory() { return openView; }

    protected boolean hasWindowOpen()
    {
        return openView != ownView;
    }

    /** Closes an open window (InventoryCloseEvent); the cursor's item goes back into the inventory. */
    protected void closeWindow()
    {
        if (!hasWindowOpen())
            return;
        InventoryView closing = openView;
        openView = ownView;
        getHandle().cl = new Container(0);
        if (cursor != null)
        {
            inventory.addItem(cursor);
            cursor = null;
        }
        // Fired after the window is swapped out; the server fires InventoryCloseEvent while the
        // window is still open.
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closing));
    }

    /** Opens a window on the inventory (closing any open one first); null when InventoryOpenEvent is cancelled. */
    @Override
    public InventoryView openInventory(Inventory top)
    {
        closeWindow();
        String title = top instanceof CraftInventoryCustom custom ? custom.getTitle() : top.getType().getDefaultTitle();
        InventoryView view = new InventoryView(top, inventory, this, title);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return null;
        openView = view;
        lastContainerId = lastContainerId % 100 + 1;
        getHandle().cl = new Container(lastContainerId);
        showInventory(title);
        return view;
    }

    @Override
    public void closeInventory()
    {
        if (!hasWindowOpen())
            return;
        closeWindow();
        show("inventory", "closed");
    }

    @Override public ItemStack getItemOnCursor() { return cursor; }

    @Override
    public void setItemOnCursor(ItemStack item)
    {
        // Keeps the caller's stack itself where the server stores a copy, so later changes to that
        // stack show on the cursor.
        cursor = item == null || item.getType().isAir() ? null : item;
    }

    /**
     * Fires no PlayerGameModeChangeEvent, so no handler can cancel the change, unlike the server's
     * player, which fires it first.
     */
    @Override
    public void setGameMode(GameMode mode)
    {
        if (mode == gameMode)
            return;
        gameMode = mode;
        show("gamemode", mode.name());
    }

    /**
     * Takes any value with no range check, and 0 does not kill, unlike CraftBukkit, which rejects
     * values outside 0 to maximum health.
     */
    @Override public void setHealth(double health) { this.health = health; }

    @Override public void setFoodLevel(int level) { foodLevel = level; }

    /** Nothing here depends on saturation. */
    @Override public void setSaturation(float saturation) { }

    /**
     * Always null here; the server returns the player who last hurt this entity.
     */
    @Override public org.bukkit.entity.Player getKiller() { return null; }
}
