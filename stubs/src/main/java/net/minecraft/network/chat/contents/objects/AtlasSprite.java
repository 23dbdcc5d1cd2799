// Stand-in for the server host: a sprite from a texture atlas shown inside text (no plain text), written from the plug-in's calls.
package net.minecraft.network.chat.contents.objects;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.resources.MinecraftKey;

public record AtlasSprite(MinecraftKey atlas, MinecraftKey sprite) implements ComponentContents
{
    @Override
    public String text()
    {
        return "";
    }
}
