/*
 * Wraps three server advancement frame constants in an enum, so callers pick TASK, GOAL or
 * CHALLENGE and read the wrapped constant back through getNMS.
 */
package de.prinevex.bingo.utils.eisutils.toast;

import net.minecraft.advancements.AdvancementFrameType;

public enum AdvancementFrame
{
    TASK(AdvancementFrameType.a),
    GOAL(AdvancementFrameType.c),
    CHALLENGE(AdvancementFrameType.b),
    ;

    private final AdvancementFrameType nms;

    AdvancementFrame(AdvancementFrameType nms)
    {
        this.nms = nms;
    }

    public AdvancementFrameType getNMS()
    {
        return nms;
    }
}
