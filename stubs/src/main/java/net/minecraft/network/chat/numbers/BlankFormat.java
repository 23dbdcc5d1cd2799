// Stand-in for the server host: a score number format that shows nothing, written from the plug-in's calls.
package net.minecraft.network.chat.numbers;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

public final class BlankFormat implements NumberFormat
{
    public static final BlankFormat a = new BlankFormat();

    private BlankFormat()
    {
    }

    @Override
    public IChatMutableComponent a(int score)
    {
        return IChatBaseComponent.i();
    }
}
