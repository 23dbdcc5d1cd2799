// Stand-in for the server host: Attribute (only used as the key type of an item's attribute modifiers), written from the plug-in's calls.
package org.bukkit.attribute;

import org.bukkit.Keyed;

public interface Attribute extends Keyed {
}
