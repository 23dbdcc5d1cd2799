// Stand-in for the server host: Tag (named sets of materials), written from the plug-in's calls.
package org.bukkit;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public interface Tag<T extends Keyed> {
    /**
     * Fixed here to these seventeen materials; Bukkit reads the tag from the server.
     */
    Tag<Material> SHULKER_BOXES = of(Material.SHULKER_BOX, Material.WHITE_SHULKER_BOX,
            Material.ORANGE_SHULKER_BOX, Material.MAGENTA_SHULKER_BOX, Material.LIGHT_BLUE_SHULKER_BOX,
            Material.YELLOW_SHULKER_BOX, Material.LIME_SHULKER_BOX, Material.PINK_SHULKER_BOX, Material.GRAY_SHULKER_BOX,
            Material.LIGHT_GRAY_SHULKER_BOX, Material.CYAN_SHULKER_BOX, Material.PURPLE_SHULKER_BOX,
            Material.BLUE_SHULKER_BOX, Material.BROWN_SHULKER_BOX, Material.GREEN_SHULKER_BOX, Material.RED_SHULKER_BOX,
            Material.BLACK_SHULKER_BOX);

    Set<T> getValues();

    @SafeVarargs
    private static <T extends Keyed> Tag<T> of(T... members) {
        Set<T> values = Collections.unmodifiableSet(new LinkedHashSet<>(List.of(members)));
        return () -> values;
    }
}
