// Stand-in for the server host: Bukkit's scoreboard team, written from the plug-in's calls.
package org.bukkit.scoreboard;

public interface Team
{
    void setPrefix(String prefix);
}
