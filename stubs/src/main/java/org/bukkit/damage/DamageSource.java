// Stand-in for the server host: where a piece of damage came from, written from the plug-in's calls.
package org.bukkit.damage;

import org.bukkit.entity.Entity;

public interface DamageSource
{
    /** The entity responsible (the shooter of an arrow, the attacker), or null. */
    Entity getCausingEntity();
}
