// Stand-in for the server host: ComplexRecipe (a recipe with its own key), written from the plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.Keyed;

public interface ComplexRecipe extends Recipe, Keyed {
}
