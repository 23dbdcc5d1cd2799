// Stand-in for the server host: a player's profile, as skull owners use it, written from the plug-in's calls.
package org.bukkit.profile;

/** Profiles with the same name are equal, so skull metas holding them are too. */
public record PlayerProfile(String name)
{
}
