// Stand-in for the server host: EquipmentSlot (the hand an interaction comes from), written from the plug-in's calls.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
