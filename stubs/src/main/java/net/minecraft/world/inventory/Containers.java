// Stand-in for the server host: a container menu type, written from the plug-in's calls.
package net.minecraft.world.inventory;

/**
 * A menu type, known by its name (e.g. "generic_9x3", "hopper").
 */
public final class Containers<T>
{
    private final String name;

    public Containers(String name)
    {
        this.name = name;
    }

    public String name()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return "minecraft:" + name;
    }
}
