// Stand-in for the server host: an axis-aligned box, written from the plug-in's calls.
package org.bukkit.util;

public class BoundingBox implements Cloneable
{
    private double minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public double getMinX() { return minX; }

    public double getMinY() { return minY; }

    public double getMinZ() { return minZ; }

    public double getMaxX() { return maxX; }

    public double getMaxY() { return maxY; }

    public double getMaxZ() { return maxZ; }

    public double getWidthX() { return maxX - minX; }

    public double getHeight() { return maxY - minY; }

    public double getWidthZ() { return maxZ - minZ; }

    public double getCenterX() { return (minX + maxX) / 2; }

    public double getCenterY() { return (minY + maxY) / 2; }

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

    public boolean contains(double x, double y, double z)
    {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }

    @Override
    public BoundingBox clone()
    {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public String toString()
    {
        return "BoundingBox[" + minX + "," + minY + "," + minZ + " -> " + maxX + "," + maxY + "," + maxZ + "]";
    }
}
