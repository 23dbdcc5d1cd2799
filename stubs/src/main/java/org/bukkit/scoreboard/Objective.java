// Stand-in for the server host: Bukkit's scoreboard objective, written from the plug-in's calls.
package org.bukkit.scoreboard;

public interface Objective
{
    void setDisplayName(String displayName);
}
