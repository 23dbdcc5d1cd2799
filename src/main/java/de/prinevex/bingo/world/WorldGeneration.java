package de.prinevex.bingo.world;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Builds the lobby platform at the world spawn: a square floor with walls on its edge that keep
 * the players on it until the game begins.
 */
public final class WorldGeneration
{
    /**
     * The floor reaches RADIUS blocks from the spawn in each direction, so it is 11 x 11 blocks.
     * The walls stand on its outer ring, which leaves 9 x 9 blocks inside.
     */
    private static final int RADIUS = 5;

    /**
     * Wall height above the floor. A player jumps less than two blocks high.
     */
    private static final int WALL_HEIGHT = 3;

    private static final Material FLOOR = Material.QUARTZ_BLOCK;
    private static final Material WALL = Material.BARRIER;

    /**
     * Private constructor to prevent instantiation of the utility class.
     */
    private WorldGeneration()
    {
    }

    /**
     * Builds the platform on the highest block at the world spawn and moves the spawn onto it.
     * Running it again on the same world rebuilds the platform at the same height, because the
     * floor is then the highest block at the spawn.
     *
     * @param world the world to build the platform in
     */
    public static void generateSpawnPlatform(World world)
    {
        Location spawn = world.getSpawnLocation();
        int centerX = spawn.getBlockX();
        int centerZ = spawn.getBlockZ();
        int floorY = world.getHighestBlockYAt(centerX, centerZ);

        for (int x = centerX - RADIUS; x <= centerX + RADIUS; x++)
            for (int z = centerZ - RADIUS; z <= centerZ + RADIUS; z++)
            {
                world.getBlockAt(x, floorY, z).setType(FLOOR);

                // The outer ring gets the walls. Inside, the space above the floor is cleared one
                // block higher than the walls, so the players have room to stand and jump.
                boolean edge = Math.abs(x - centerX) == RADIUS || Math.abs(z - centerZ) == RADIUS;
                for (int y = floorY + 1; y <= floorY + WALL_HEIGHT + 1; y++)
                {
                    if (edge && y <= floorY + WALL_HEIGHT)
                        world.getBlockAt(x, y, z).setType(WALL);
                    else
                        world.getBlockAt(x, y, z).setType(Material.AIR);
                }
            }

        // The spawn is the block where the players' feet are, just above the middle of the floor.
        world.setSpawnLocation(centerX, floorY + 1, centerZ);
    }

    /**
     * Removes the walls of the platform that generateSpawnPlatform built; the floor stays. The
     * platform is found from the world spawn, which generateSpawnPlatform set one block above the
     * floor.
     *
     * @param world the world holding the platform
     */
    public static void removeWalls(World world)
    {
        Location spawn = world.getSpawnLocation();
        int centerX = spawn.getBlockX();
        int centerZ = spawn.getBlockZ();
        int floorY = spawn.getBlockY() - 1;

        for (int x = centerX - RADIUS; x <= centerX + RADIUS; x++)
            for (int z = centerZ - RADIUS; z <= centerZ + RADIUS; z++)
            {
                if (Math.abs(x - centerX) != RADIUS && Math.abs(z - centerZ) != RADIUS)
                    continue;

                for (int y = floorY + 1; y <= floorY + WALL_HEIGHT; y++)
                    world.getBlockAt(x, y, z).setType(Material.AIR);
            }
    }
}
