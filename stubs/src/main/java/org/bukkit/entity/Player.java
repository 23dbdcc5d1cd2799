// Stand-in for the server host: an online player, written from the plug-in's calls.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.BoundingBox;

public interface Player extends HumanEntity, OfflinePlayer
{
    String getDisplayName();

    /** Paper's Adventure form of the display name. */
    Component displayName();

    void sendMessage(String message);

    void setPlayerListHeader(String header);

    void setResourcePack(String url, byte[] hash, Component prompt);

    void playSound(Entity entity, Sound sound, float volume, float pitch);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    AdvancementProgress getAdvancementProgress(Advancement advancement);

    void setLevel(int level);

    void setExp(float exp);

    void updateInventory();

    void updateCommands();

    boolean performCommand(String command);

    boolean teleport(Location location);

    BoundingBox getBoundingBox();

    Spigot spigot();

    /** Spigot's extra player methods (BungeeCord chat components). */
    abstract class Spigot
    {
        /**
         * Abstract here, so every implementation must supply it; in Spigot's API it has a body
         * that throws UnsupportedOperationException unless the server overrides it.
         */
        public abstract void sendMessage(ChatMessageType position, BaseComponent... components);
    }
}
