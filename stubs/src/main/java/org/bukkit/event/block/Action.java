// Stand-in for the server host: how a player interacted, written from the plug-in's calls.
package org.bukkit.event.block;

public enum Action
{
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, LEFT_CLICK_AIR, RIGHT_CLICK_AIR, PHYSICAL
}
