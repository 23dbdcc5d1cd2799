// Stand-in for the server host: a player's progress on an advancement, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.advancement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.AdvancementDisplay;
import net.minecraft.advancements.AdvancementFrameType;
import net.minecraft.advancements.CriterionProgress;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.NamespacedKey;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;

/**
 * The progress lives in a table per player UUID and advancement key, so every instance for the
 * same pair sees the same state. Completing the advancement fires PlayerAdvancementDoneEvent, then
 * shows the toast and the chat line if the display still asks for them.
 */
public final class CraftAdvancementProgress implements AdvancementProgress
{
    /**
     * Held only in memory while the process runs; the server saves each player's progress with the
     * player data.
     */
    private static final Map<UUID, Map<NamespacedKey, net.minecraft.advancements.AdvancementProgress>> STATE = new HashMap<>();

    private final Player player;
    private final CraftAdvancement advancement;
    private final net.minecraft.advancements.AdvancementProgress handle;

    public CraftAdvancementProgress(Player player, Advancement advancement)
    {
        this.player = player;
        this.advancement = (CraftAdvancement) advancement;
        this.handle = STATE.computeIfAbsent(player.getUniqueId(), uuid -> new HashMap<>()).computeIfAbsent(advancement.getKey(), key ->
        {
            net.minecraft.advancements.AdvancementProgress progress = new net.minecraft.advancements.AdvancementProgress();
            progress.a(this.advancement.getHandle().b().requirements());
            return progress;
        });
    }

    @Override
    public Advancement getAdvancement()
    {
        return advancement;
    }

    @Override
    public boolean awardCriteria(String criteria)
    {
        CriterionProgress criterion = handle.c(criteria);
        if(criterion == null || criterion.a())
            return false;

        boolean wasDone = handle.a();
        criterion.b();
        if(!wasDone && handle.a())
            completed();
        return true;
    }

    @Override
    public boolean revokeCriteria(String criteria)
    {
        CriterionProgress criterion = handle.c(criteria);
        if(criterion == null || !criterion.a())
            return false;
        criterion.c();
        return true;
    }

    @Override
    public Collection<String> getRemainingCriteria()
    {
        return list(handle.e());
    }

    @Override
    public Collection<String> getAwardedCriteria()
    {
        return list(handle.f());
    }

    private static List<String> list(Iterable<String> names)
    {
        List<String> list = new ArrayList<>();
        names.forEach(list::add);
        return list;
    }

    private void completed()
    {
        // Grants none of the advancement's rewards (experience, loot, recipes), which the server
        // gives on completion.
        Bukkit.getPluginManager().callEvent(new PlayerAdvancementDoneEvent(player, advancement));

        AdvancementDisplay display = advancement.getHandle().b().display().orElse(null);
        if(display == null)
            return;

        String title = display.a().getString();
        if(display.h() && player instanceof CraftPlayer craftPlayer)
            craftPlayer.show("toast", title);

        if(display.i() && !Boolean.FALSE.equals(player.getWorld().getGameRuleValue(GameRule.ANNOUNCE_ADVANCEMENTS)))
        {
            String verb = display.e() == AdvancementFrameType.b ? "has completed the challenge"
                    : display.e() == AdvancementFrameType.c ? "has reached the goal" : "has made the advancement";
            // A plain English line is broadcast here, where the server sends a translatable chat
            // component.
            Bukkit.broadcastMessage(player.getName() + " " + verb + " [" + title + "]");
        }
    }
}
