/*
 * Defines /resourcepack, which sends the plugin's resource pack to the caller unless
 * ResourcepackListener already records the player as having it. The send itself is a shared static
 * consumer that sets the pack URL, its hash and a prompt text.
 */
package de.prinevex.bingo.commands;

import com.google.common.io.BaseEncoding;

import de.prinevex.bingo.libs.commandapi.CommandAPICommand;
import de.prinevex.bingo.listener.ResourcepackListener;
import de.prinevex.bingo.utils.BingoUtils;

import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;

public class ResourcepackCommand
{
    /**
     * The hex string is decoded into raw bytes because setResourcePack takes the hash as a byte
     * array.
     */
    public static final Consumer<Player> resourcepack = player -> player.setResourcePack(
            "https://download.mc-packs.net/pack/3e28f9851321397e359baeeb76eb1946d4af41d7.zip",
            BaseEncoding.base16().lowerCase().decode("3e28f9851321397e359baeeb76eb1946d4af41d7"),
            Component.text("If you want a different language and icons for each object, download the resourcepack!"));

    public ResourcepackCommand()
    {
        // Built as a plain CommandAPICommand, so it is not added to the AbstractCommand list and
        // sets no permission.
        new CommandAPICommand("resourcepack")
                .withFullDescription("Downloads the resourcepack")
                .executesPlayer((sender, args) ->
                {
                    if (ResourcepackListener.playersWithResourcepack.contains(sender.getUniqueId()))
                    {
                        BingoUtils.sendMessage(sender, Component.text("You already have the resourcepack!").color(NamedTextColor.RED), true);
                        return;
                    }

                    resourcepack.accept(sender);
                })
                .register();
    }
}
