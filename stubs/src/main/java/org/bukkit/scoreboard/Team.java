// Stand-in for the server host: Bukkit's scoreboard team, written from the plug-in's calls.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Team
{
    String getName();

    String getPrefix();

    void setPrefix(String prefix);

    String getSuffix();

    void setSuffix(String suffix);

    Set<String> getEntries();
}
