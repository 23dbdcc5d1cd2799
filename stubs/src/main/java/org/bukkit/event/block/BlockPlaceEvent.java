// Stand-in for the server host: a player places a block, written from the plug-in's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent implements Cancellable
{
    private boolean cancelled;

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancelled = cancel;
    }

    private final BlockState replacedBlockState;
    private final Block placedAgainst;
    private final ItemStack itemInHand;
    private final Player player;
    private boolean canBuild;
    private final EquipmentSlot hand;

    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player thePlayer, boolean canBuild, EquipmentSlot hand)
    {
        super(placedBlock);
        this.replacedBlockState = replacedBlockState;
        this.placedAgainst = placedAgainst;
        this.itemInHand = itemInHand;
        this.player = thePlayer;
        this.canBuild = canBuild;
        this.hand = hand;
    }

    public Player getPlayer()
    {
        return player;
    }

    public Block getBlockPlaced()
    {
        return getBlock();
    }

    public BlockState getBlockReplacedState()
    {
        return replacedBlockState;
    }

    public Block getBlockAgainst()
    {
        return placedAgainst;
    }

    public ItemStack getItemInHand()
    {
        return itemInHand;
    }

    public EquipmentSlot getHand()
    {
        return hand;
    }

    public boolean canBuild()
    {
        return canBuild;
    }

    public void setBuild(boolean canBuild)
    {
        this.canBuild = canBuild;
    }
}
