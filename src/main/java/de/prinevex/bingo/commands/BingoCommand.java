/*
 * Defines /bingo, which opens the caller's team board of bingo items while a game is running.
 * After checking the game state and team membership, it picks an inventory shape from the number
 * of selected objects: a hopper, dropper or sized chest for fewer than 54, otherwise a scrolling
 * inventory with a close arrow. The command itself is the holder of the inventories it builds.
 */
package de.prinevex.bingo.commands;

import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.eisutils.builder.InventoryBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ScrollInventory;

import java.util.Optional;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

public non-sealed class BingoCommand extends AbstractCommand implements InventoryHolder
{
    public BingoCommand()
    {
        super("bingo",
                "command.bingo.description",
                "Opens the bingo board");

        withPermission("bingo");
        withFullDescription("Opens the bingo board");

        executesPlayer((player, args) ->
        {
            // Any state other than INGAME, including before and after a game, gets the error and
            // no inventory.
            if (GameState.currentGameState != GameState.INGAME)
            {
                BingoUtils.sendMessage(player, Component.translatable("game.none", "There is no game running!").color(NamedTextColor.RED), true);
                return;
            }

            Optional<BingoTeam> team = BingoTeam.getTeam(player.getUniqueId());
            if (team.isEmpty())
            {
                BingoUtils.sendMessage(player, Component.translatable("team.none", "You are not in any team!").color(NamedTextColor.RED), true);
                return;
            }

            player.openInventory(getBingoInventory(team.get()));
        });

        register();
    }

    private org.bukkit.inventory.Inventory getBingoInventory(BingoTeam team)
    {
        // A double chest holds 54 slots, so exactly 54 or more objects use the scroll view.
        int maxInvSize = 54;
        org.bukkit.inventory.Inventory inv;
        if (BingoObject.getSelectedObjects().size() < maxInvSize)
        {
            // With 1 to 5 objects a hopper fits them, with exactly 9 a dropper; 6 to 8 and other
            // counts fall to a chest.
            InventoryType type = switch (BingoObject.getSelectedObjects().size())
            {
                case 1, 2, 3, 4, 5 -> InventoryType.HOPPER;
                case 9 -> InventoryType.DROPPER;
                default -> InventoryType.CHEST;
            };

            int objects = BingoObject.getSelectedObjects().size();
            // Rounds up to whole rows of 9; for example, 10 objects give 10 % 9 = 1, so (10 / 9 +
            // 1) * 9 = 18 slots, while 18 objects stay 18.
            int invSize = objects % 9 == 0 ? objects : (objects / 9 + 1) * 9;
            // Only chests take a slot count; hopper and dropper have fixed sizes given by their
            // type.
            InventoryBuilder inventoryBuilder = type == InventoryType.CHEST
                    ? new InventoryBuilder(this, invSize, "Bingo")
                    : new InventoryBuilder(this, type, "Bingo");
            inventoryBuilder.addItems(team.getBingoItems());
            inv = inventoryBuilder.normal().build();
        } else
            inv = new ScrollInventory(this,
                    IChatBaseComponent.b("Bingo"),
                    team.getBingoItems(),
                    true).
                    setArrowBackEvent("bingo-close", e -> e.getWhoClicked().closeInventory())
                    .start();
        return inv;
    }

    @NotNull
    @Override
    public Inventory getInventory()
    {
        return null;
    }
}
