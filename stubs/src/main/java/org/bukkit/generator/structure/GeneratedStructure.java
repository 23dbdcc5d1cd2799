// Stand-in for the server host: GeneratedStructure (a structure placed in a world, with its bounds), written from the plug-in's calls.
package org.bukkit.generator.structure;

import org.bukkit.util.BoundingBox;

public final class GeneratedStructure {
    private final Structure structure;
    private final BoundingBox boundingBox;

    public GeneratedStructure(Structure structure, BoundingBox boundingBox) {
        this.structure = structure;
        this.boundingBox = boundingBox;
    }

    public Structure getStructure() {
        return structure;
    }

    /** A copy of the structure's box, so callers cannot move the placed structure. */
    public BoundingBox getBoundingBox() {
        return boundingBox.clone();
    }
}
