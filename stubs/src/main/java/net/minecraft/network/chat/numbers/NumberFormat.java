// Stand-in for the server host: how a scoreboard score number is shown, written from the plug-in's calls.
package net.minecraft.network.chat.numbers;

import net.minecraft.network.chat.IChatMutableComponent;

public interface NumberFormat
{
    IChatMutableComponent a(int score);
}
