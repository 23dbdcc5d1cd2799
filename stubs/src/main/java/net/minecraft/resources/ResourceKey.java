// Stand-in for the server host: a typed registry key (only named as a type by the plug-in), written from the plug-in's calls.
package net.minecraft.resources;

public final class ResourceKey<T>
{
    private ResourceKey()
    {
    }
}
