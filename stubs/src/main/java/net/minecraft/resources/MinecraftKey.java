// Stand-in for the server host: a namespaced resource location, written from the plug-in's calls.
package net.minecraft.resources;

public record MinecraftKey(String namespace, String path)
{
    /** Parses "namespace:path"; the namespace defaults to minecraft. */
    public static MinecraftKey b(String location)
    {
        int colon = location.indexOf(':');
        return colon < 0 ? new MinecraftKey("minecraft", location)
                : new MinecraftKey(location.substring(0, colon), location.substring(colon + 1));
    }

    @Override
    public String toString()
    {
        return namespace + ":" + path;
    }
}
