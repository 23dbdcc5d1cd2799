package de.prinevex.bingo.utils.eisutils.toast;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementDisplay;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.game.PacketPlayOutAdvancements;
import net.minecraft.resources.MinecraftKey;
import net.minecraft.server.network.PlayerConnection;

import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A toast is shown by sending the player a temporary advancement that is already granted, and
 * removing it again right after. The server's own advancements are not touched.
 */
public class ToastNotification
{
    private final ItemStack icon;
    private final IChatBaseComponent title;
    private final AdvancementFrame frame;

    public ToastNotification(ItemStack icon, IChatBaseComponent title, AdvancementFrame frame)
    {
        this.icon = icon;
        this.title = title;
        this.frame = frame;
    }

    /**
     * Each call uses a fresh key in the eisutils namespace, so toasts sent at the same time do not
     * replace each other.
     */
    public void send(Player player)
    {
        MinecraftKey key = MinecraftKey.b(ToastUtil.NAMESPACE + ":" + UUID.randomUUID());

        // A single criterion is enough; it is granted below, so the advancement arrives completed.
        Criteria criteria = new Criteria(1);

        // Shown as a toast only: no chat announcement, and hidden from the advancement screen.
        AdvancementDisplay display = new AdvancementDisplay(CraftItemStack.asNMSCopy(icon), title, IChatBaseComponent.i(),
                frame.getNMS(), true, false, true);

        Advancement advancement = new Advancement(Optional.empty(), Optional.of(display), criteria.getCriteria(),
                criteria.getAdvancementRequirements());
        AdvancementHolder holder = new AdvancementHolder(key, advancement);

        AdvancementProgress progress = new AdvancementProgress(criteria.getRequirements());
        progress.setCriteriaProgress(criteria.getCriteria().size());

        PlayerConnection connection = ((CraftPlayer) player).getHandle().g;

        // The first packet adds the granted advancement, which pops the toast; the second removes
        // it again.
        connection.b(new PacketPlayOutAdvancements(false, List.of(holder), Set.of(), Map.of(key, progress.getNmsProgress()), false));
        connection.b(new PacketPlayOutAdvancements(false, List.of(), Set.of(key), Map.of(), false));
    }
}
