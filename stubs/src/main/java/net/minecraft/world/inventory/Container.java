// Stand-in for the server host: a player's open container menu, written from the plug-in's calls.
package net.minecraft.world.inventory;

public class Container
{
    /** container id (0 is the player's own inventory) */
    public int l;

    public Container(int containerId)
    {
        this.l = containerId;
    }
}
