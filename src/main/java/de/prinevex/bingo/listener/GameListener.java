/*
 * Enforces the game rules and bingo settings through Bukkit events. Outside the running game,
 * breaking, placing, damage and entity damage are cancelled. During it, the randomizer, damage,
 * PVP, portal, keep-inventory and saturation settings each control their own events. Death
 * messages are rebuilt with a bingo prefix and the player's team, "/teammsg" is rewritten to
 * "/teamchat", and before the game starts clicks on the lobby control items are cancelled.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.bingo.settings.BingoSetting;
import de.prinevex.bingo.bingo.settings.DamageSetting;
import de.prinevex.bingo.bingo.settings.EndSetting;
import de.prinevex.bingo.bingo.settings.KeepInventorySetting;
import de.prinevex.bingo.bingo.settings.NetherSetting;
import de.prinevex.bingo.bingo.settings.PVPSetting;
import de.prinevex.bingo.bingo.settings.RandomizerSetting;
import de.prinevex.bingo.bingo.settings.SaturationSetting;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.manager.RandomizeManager;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.eisutils.Prefix;
import de.prinevex.bingo.utils.eisutils.config.ItemConfiguration;
import de.prinevex.bingo.world.WorldManager;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class GameListener implements Listener
{
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event)
    {
        // Before and after the running game, no block can be broken.
        if(GameState.currentGameState != GameState.INGAME)
        {
            event.setCancelled(true);
            return;
        }

        if(BingoSetting.getSetting(RandomizerSetting.class).getValue())
        {
            // With the randomizer on, the normal drops are suppressed and one single-item stack
            // per material from RandomizeManager is dropped at the block instead.
            event.setDropItems(false);
            RandomizeManager.getItems(event.getBlock().getType()).forEach(material -> event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(material)));
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event)
    {
        if(GameState.currentGameState != GameState.INGAME)
            event.setCancelled(true);
    }

    /**
     * Bukkit also passes damage-by-entity events to this handler, so it runs alongside
     * onPlayerDamage for them.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event)
    {
        if(GameState.currentGameState != GameState.INGAME)
        {
            event.setCancelled(true);
            return;
        }

        // Only players are protected; mobs and other entities take damage normally.
        if(!(event.getEntity() instanceof Player))
            return;

        // Damage caused by a player, including a projectile the player shot, is left to the PVP
        // check in onPlayerDamage.
        if(event.getDamageSource().getCausingEntity() instanceof Player)
            return;

        if(!BingoSetting.getSetting(DamageSetting.class).getValue())
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent event)
    {
        if(GameState.currentGameState != GameState.INGAME)
        {
            event.setCancelled(true);
            return;
        }

        if(!(event.getEntity() instanceof Player))
            return;

        // A Player damager, or a projectile a player shot, counts as PVP here. Any other damager
        // falls under the damage setting.
        boolean pvp = event.getDamager() instanceof Player || event.getDamager() instanceof Projectile projectile && projectile.getShooter() instanceof Player;
        if(!BingoSetting.getSetting(DamageSetting.class).getValue() && !pvp)
            event.setCancelled(true);

        // PVP damage is cancelled only by the PVP setting, so it still lands with damage off as
        // long as PVP is on.
        if(!BingoSetting.getSetting(PVPSetting.class).getValue() && pvp)
            event.setCancelled(true);
    }

    @EventHandler
    public void onPortal(PlayerPortalEvent event)
    {
        // Portal use is blocked per dimension, End and Nether each by their own setting.
        if(event.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL && !BingoSetting.getSetting(EndSetting.class).getValue())
            event.setCancelled(true);

        if(event.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL && !BingoSetting.getSetting(NetherSetting.class).getValue())
            event.setCancelled(true);

        // A destination in the world named "world" is moved to the game overworld with the same
        // coordinates.
        if(event.getTo().getWorld().getName().equals("world"))
        {
            Location loc = event.getTo();
            loc.setWorld(WorldManager.overworld);
            event.setTo(loc);
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event)
    {
        EntityPlayer player = ((CraftPlayer) event.getEntity()).getHandle();
        IChatBaseComponent message = player.fh().a();

        // The text is read before it is cleared; a null death message keeps the server from
        // broadcasting the default one, so only the rebuilt message below is sent.
        String deathMessage = event.getDeathMessage();
        event.setDeathMessage(null);

        if(!(message.b() instanceof TranslatableContents translatableContents))
        {
            // Plain text messages get the player's name replaced by "[Team] Name", or "[Spectator]
            // Name" when the player has no team.
            String finalMessage = Prefix.SERVER + deathMessage.replace(event.getEntity().getName(), ChatColor.GRAY + "[" + BingoTeam.getTeam(event.getEntity().getUniqueId()).map(BingoTeam::getNameAsString).orElse(ChatColor.GRAY + "Spectator") + ChatColor.GRAY + "] " + event.getEntity().getName() + ChatColor.GRAY);
            Bukkit.broadcastMessage(finalMessage);
        }
        else
        {
            CraftServer server = (CraftServer) Bukkit.getServer();

            IChatMutableComponent prefix = IChatBaseComponent.b("[")
                    .a(EnumChatFormat.i)
                    .b(Main.bingoPrefixComponent.f().b(IChatBaseComponent.b("] ").a(EnumChatFormat.i)));

            // playerName is "[team] display name" in gray, with the display name in the team
            // color, or in gray when the player has no team.
            IChatMutableComponent playerName = IChatBaseComponent.b("[")
                    .a(EnumChatFormat.h)
                    .b(BingoTeam.getTeam(event.getEntity().getUniqueId()).map(BingoTeam::getName).orElse(IChatBaseComponent.a("game.Spectator", "Spectator").a(EnumChatFormat.h)).b(IChatBaseComponent.b("] ")).b(IChatBaseComponent.b(event.getEntity().getDisplayName()).a(EnumChatFormat.a(BingoTeam.getTeam(event.getEntity().getUniqueId()).map(BingoTeam::getColor).orElse(ChatColor.GRAY).getChar())))
                    .a(EnumChatFormat.h));

            IChatMutableComponent firstArgument = (IChatMutableComponent) translatableContents.d()[0];

            // With one argument, the key gets playerName followed by that argument; with more,
            // playerName replaces the first argument and the rest are kept, e.g. [victim, killer]
            // becomes [playerName, killer].
            IChatBaseComponent finalMessage = (translatableContents.d().length == 1 ? (IChatBaseComponent.a(translatableContents.b(), IChatBaseComponent.a(playerName.b(firstArgument)))) : IChatBaseComponent.a(translatableContents.b(), Stream.concat(Stream.of(playerName), Arrays.stream(Arrays.copyOfRange(translatableContents.d(), 1, translatableContents.d().length))).toList().toArray())).a(EnumChatFormat.h);

            server.getHandle().broadcastMessage(new IChatBaseComponent[]{prefix.b(finalMessage)});
        }

        // Keep-inventory follows the setting on every death, whichever branch built the message.
        // A kept inventory drops nothing, so its items are not doubled on the ground.
        event.setKeepInventory(BingoSetting.getSetting(KeepInventorySetting.class).getValue());
        if(event.getKeepInventory())
            event.getDrops().clear();
    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent event)
    {
        if(!BingoSetting.getSetting(SaturationSetting.class).getValue())
        {
            // With the saturation setting off, hunger never changes and the food level is held at
            // 20.
            event.setFoodLevel(20);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event)
    {
        // Only the prefix is swapped and the rest of the text is kept, e.g. "/teammsg hi" becomes
        // "/teamchat hi".
        if(event.getMessage().startsWith("/teammsg"))
            event.setMessage("/teamchat" + event.getMessage().substring("/teammsg".length()));
    }

    @EventHandler
    public void onInv(InventoryClickEvent event)
    {
        // Relies on enum order: only states before INGAME are checked.
        if(GameState.currentGameState.ordinal() >= GameState.INGAME.ordinal())
            return;

        // Clicks outside an inventory window report a negative slot and are ignored.
        if(event.getSlot() < 0)
            return;

        if(event.getClickedInventory() == null)
            return;

        ItemStack current = null;

        if(event.getCurrentItem() != null)
            current = event.getCurrentItem();

        // A number-key click also moves the item in that hotbar slot, so that item is checked
        // when the clicked one is no lobby item.
        if(event.getHotbarButton() != -1 && (current == null || !new ItemConfiguration<>(current).hasData("interactType")))
            current = event.getClickedInventory().getItem(event.getHotbarButton());

        if(current == null)
            return;

        ItemConfiguration<String> itemConfiguration = new ItemConfiguration<>(current);

        if(!itemConfiguration.hasData("interactType"))
            return;

        // The ids are read from the reference lobby items on each click, and a click is cancelled
        // only when its item carries one of these three ids.
        String settingItemId = (String) new ItemConfiguration<>(BingoUtils.settingItem).getData("interactType");
        String startItemId = (String) new ItemConfiguration<>(BingoUtils.startItem).getData("interactType");
        String teamSelectItemId = (String) new ItemConfiguration<>(BingoUtils.teamSelectItem()).getData("interactType");

        if (itemConfiguration.getData("interactType").equals(settingItemId) || itemConfiguration.getData("interactType").equals(startItemId) || itemConfiguration.getData("interactType").equals(teamSelectItemId))
            event.setCancelled(true);
    }
}
