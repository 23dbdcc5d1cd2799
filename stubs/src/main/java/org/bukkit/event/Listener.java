// Stand-in for the server host: the marker for event listeners, written from the plug-in's calls.
package org.bukkit.event;

public interface Listener
{
}
