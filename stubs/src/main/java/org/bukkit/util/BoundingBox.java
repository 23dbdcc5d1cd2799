// Stand-in for the server host: an axis-aligned box, written from the plug-in's calls.
package org.bukkit.util;

public class BoundingBox
{
    private double minX, minY, minZ, maxX, maxY, maxZ;

    /** The box between the two corners, given smaller corner first. */
    public BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public double getMinY() { return minY; }

    public double getWidthX() { return maxX - minX; }

    public double getHeight() { return maxY - minY; }

    public double getWidthZ() { return maxZ - minZ; }

    public double getCenterX() { return (minX + maxX) / 2; }

    public double getCenterZ() { return (minZ + maxZ) / 2; }

    /** Grows the box in place by the given amount on both sides of each axis. */
    public BoundingBox expand(double x, double y, double z)
    {
        minX -= x;
        minY -= y;
        minZ -= z;
        maxX += x;
        maxY += y;
        maxZ += z;
        return this;
    }

    public boolean overlaps(BoundingBox o)
    {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public boolean contains(BoundingBox o)
    {
        return minX <= o.minX && maxX >= o.maxX && minY <= o.minY && maxY >= o.maxY && minZ <= o.minZ && maxZ >= o.maxZ;
    }

    @Override
    public BoundingBox clone()
    {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
