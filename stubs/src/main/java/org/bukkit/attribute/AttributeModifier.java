// Stand-in for the server host: AttributeModifier (only used as the value type of an item's attribute modifiers), written from the plug-in's calls.
package org.bukkit.attribute;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public final class AttributeModifier implements Keyed {
    private final NamespacedKey key;
    private final double amount;

    public AttributeModifier(NamespacedKey key, double amount) {
        this.key = key;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }
}
