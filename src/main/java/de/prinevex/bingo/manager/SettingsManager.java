/*
 * Builds the settings inventory, which holds 54 slots. Every BingoSetting with a slot other than
 * -1 shows its icon there. A lime dye button then checks the chosen amount of objects against the
 * available objects before switching the game to TEAM_SELECT. The class passes itself to
 * InventoryBuilder as the InventoryHolder.
 */
package de.prinevex.bingo.manager;

import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.bingo.settings.AmountOfObjectsSetting;
import de.prinevex.bingo.bingo.settings.BingoSetting;
import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.eisutils.builder.InventoryBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * Builds the settings inventory for the Bingo plugin.
 * Shows the icon of each setting that has a slot and a button that starts the team selection
 * after checking the configured amount of objects.
 */
public class SettingsManager implements InventoryHolder {
    public static InventoryBuilder getSettingsInventory() {
        InventoryBuilder inventoryBuilder = new InventoryBuilder(new SettingsManager(), 9*6, "Settings");

        for(int i = 0; i < BingoSetting.values().length; i++)
        {
            BingoSetting<?> setting = BingoSetting.values()[i];

            // A slot of -1 keeps a setting out of this inventory.
            if(setting.getSlot() == -1)
                continue;

            inventoryBuilder.setItem(setting.getSlot(), setting.getIcon().build());
        }

        // The start button is handed to setItem with slot -1; the settings loop above skips
        // settings whose slot is -1.
        inventoryBuilder.setItem(-1, new ItemBuilder(Material.LIME_DYE)
                .setName(IChatBaseComponent.b("Start Team Selection").a(EnumChatFormat.k))
                .setClickHandler("start-team-selection", event ->
                {
                    // If BingoObject.bingoObjects is null, the limit becomes Long.MAX_VALUE and
                    // any amount passes. Otherwise the amount must not exceed the available
                    // objects; for example, asking for 30 with 25 available is refused with "Max
                    // amount of objects is 25!".
                    long availableObjectsSize = BingoObject.bingoObjects == null ? Long.MAX_VALUE : BingoObject.getAvailableObjects().size();
                    if(BingoSetting.getSetting(AmountOfObjectsSetting.class).getValue() > availableObjectsSize)
                    {
                        BingoUtils.sendMessage(event.getWhoClicked(), IChatBaseComponent.b("Cannot start team selection! Max amount of objects is " + availableObjectsSize + "!").a(EnumChatFormat.m), true);
                        return;
                    }

                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.ENTITY_PLAYER_LEVELUP, 100.0F, 2F);
                    // The sound, the closing of the inventory and the state change only happen
                    // after the amount check has passed.
                    event.getWhoClicked().closeInventory();

                    GameState.setGameState(GameState.TEAM_SELECT);
                })
                .build());

        return inventoryBuilder.normal();
    }

    @Override
    public @NotNull Inventory getInventory()
    {
        return null;
    }
}
