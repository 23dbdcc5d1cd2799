// Stand-in for the server host: texture atlas ids (d blocks, g gui), written from the plug-in's calls.
package net.minecraft.data;

import net.minecraft.resources.MinecraftKey;

public final class AtlasIds
{
    public static final MinecraftKey d = MinecraftKey.b("blocks");
    public static final MinecraftKey g = MinecraftKey.b("gui");

    private AtlasIds()
    {
    }
}
