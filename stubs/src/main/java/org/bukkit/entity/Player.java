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

public interface Player extends HumanEntity, OfflinePlayer
{
    String getDisplayName();

    void setDisplayName(String name);

    /** Paper's Adventure form of the display name. */
    Component displayName();

    void sendMessage(String message);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void setPlayerListHeader(String header);

    void setPlayerListFooter(String footer);

    void setResourcePack(String url, byte[] hash, Component prompt);

    void playSound(Entity entity, Sound sound, float volume, float pitch);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    AdvancementProgress getAdvancementProgress(Advancement advancement);

    int getLevel();

    void setLevel(int level);

    float getExp();

    void setExp(float exp);

    void updateInventory();

    void updateCommands();

    boolean performCommand(String command);

    void kickPlayer(String message);

    Spigot spigot();

    /** Spigot's extra player methods (BungeeCord chat components). */
    class Spigot
    {
        public void sendMessage(ChatMessageType position, BaseComponent... components)
        {
        }

        public void sendMessage(BaseComponent... components)
        {
            sendMessage(ChatMessageType.CHAT, components);
        }
    }
}
