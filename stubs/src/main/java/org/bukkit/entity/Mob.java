// Stand-in for the server host: a mob (any creature with AI), written from the plug-in's calls.
package org.bukkit.entity;

public interface Mob extends LivingEntity
{
}
