// Stand-in for the server host: the server's world, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Difficulty;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftItem;
import org.bukkit.entity.Item;
import org.bukkit.generator.structure.GeneratedStructure;
import org.bukkit.generator.structure.Structure;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.BoundingBox;

/**
 * Flat default terrain per environment; blocks that were set are kept in a map. Biomes and
 * structures live in 512x512 regions: region 0,0 holds the spawn, further regions are claimed
 * along +x when a player travels to a biome or structure (CraftPlayer.gotoBiome/gotoStructure).
 */
public class CraftWorld implements World
{
    private static final int REGION = 512;

    private record Pos(int x, int y, int z) {}

    private final String name;
    private final Environment environment;
    private final long seed;
    private final Map<Pos, Material> blocks = new HashMap<>();
    private final Map<Long, Biome> biomes = new LinkedHashMap<>();
    private final List<GeneratedStructure> structures = new ArrayList<>();
    private final List<CraftItem> items = new ArrayList<>();
    private final Map<String, Object> gameRules = new HashMap<>();
    private int lastRegion = 0;
    private Location spawn;

    public CraftWorld(String name, Environment environment)
    {
        this.name = name;
        this.environment = environment;
        this.seed = new Random().nextLong();
        this.spawn = new Location(this, 0, standY(0, 0), 0);
    }

    @Override public String getName() { return name; }

    @Override public Environment getEnvironment() { return environment; }

    @Override public long getSeed() { return seed; }

    @Override public int getMinHeight() { return environment == Environment.NORMAL ? -64 : 0; }

    private int getMaxHeight() { return environment == Environment.NORMAL ? 320 : 256; }

    /** The block a fresh world has at this position. */
    private Material terrain(int x, int y, int z)
    {
        switch (environment)
        {
            case NORMAL:
                if (y == -64) return Material.BEDROCK;
                if (y > -64 && y < 63) return Material.STONE;
                return y == 63 ? Material.GRASS_BLOCK : Material.AIR;
            case NETHER:
                if (y == 0 || y == 127) return Material.BEDROCK;
                return (y > 0 && y <= 31) || (y >= 122 && y < 127) ? Material.NETHERRACK : Material.AIR;
            case THE_END:
                return y >= 40 && y <= 48 && x * x + z * z < 150 * 150 ? Material.END_STONE : Material.AIR;
            default:
                return Material.AIR;
        }
    }

    private Material getType(int x, int y, int z)
    {
        Material set = blocks.get(new Pos(x, y, z));
        return set != null ? set : terrain(x, y, z);
    }

    @Override
    public Location getSpawnLocation()
    {
        return spawn.clone();
    }

    @Override
    public boolean setSpawnLocation(int x, int y, int z)
    {
        spawn = new Location(this, x, y, z);
        return true;
    }

    @Override
    public Block getBlockAt(int x, int y, int z)
    {
        return new CraftBlock(this, x, y, z);
    }

    @Override
    public int getHighestBlockYAt(int x, int z)
    {
        for (int y = getMaxHeight() - 1; y > getMinHeight(); y--)
            if (!getType(x, y, z).isAir())
                return y;
        return getMinHeight();
    }

    @Override
    public Block getHighestBlockAt(Location location)
    {
        return getBlockAt(location.getBlockX(), getHighestBlockYAt(location.getBlockX(), location.getBlockZ()), location.getBlockZ());
    }

    private static long region(int x, int z)
    {
        return ((long) Math.floorDiv(x, REGION) << 32) ^ (Math.floorDiv(z, REGION) & 0xffffffffL);
    }

    private Biome defaultBiome()
    {
        return switch (environment)
        {
            case NETHER -> Biome.NETHER_WASTES;
            case THE_END -> Biome.THE_END;
            default -> Biome.PLAINS;
        };
    }

    private Biome getBiome(int x, int z)
    {
        return biomes.getOrDefault(region(x, z), defaultBiome());
    }

    /** The centre of the next unused region, on its surface. */
    private Location claimRegion()
    {
        int x = ++lastRegion * REGION + REGION / 2, z = REGION / 2;
        return new Location(this, x + 0.5, standY(x, z), z + 0.5);
    }

    /** Where a player stands at x, z: above the highest block, or on the floor below the Nether's roof. */
    private int standY(int x, int z)
    {
        int y = environment == Environment.NETHER ? 120 : getMaxHeight() - 1;
        while (y > getMinHeight() && getType(x, y, z).isAir())
            y--;
        return y + 1;
    }

    /** A place in this world with the given biome: a region that has it, else a new region given it. */
    public Location biomeLocation(Biome biome)
    {
        for (Map.Entry<Long, Biome> entry : biomes.entrySet())
            if (entry.getValue().equals(biome))
            {
                int x = (int) (entry.getKey() >> 32) * REGION + REGION / 2, z = (int) entry.getKey().longValue() * REGION + REGION / 2;
                return new Location(this, x + 0.5, standY(x, z), z + 0.5);
            }
        Location location = claimRegion();
        biomes.put(region(location.getBlockX(), location.getBlockZ()), biome);
        return location;
    }

    /** A generated structure of this kind: an existing one, else a new 17x10x17 one in a new region. */
    public GeneratedStructure structure(Structure structure)
    {
        for (GeneratedStructure placed : structures)
            if (placed.getStructure().equals(structure))
                return placed;
        Location c = claimRegion();
        GeneratedStructure placed = new GeneratedStructure(structure, new BoundingBox(c.getBlockX() - 8, c.getBlockY() - 1, c.getBlockZ() - 8,
                c.getBlockX() + 9, c.getBlockY() + 9, c.getBlockZ() + 9));
        structures.add(placed);
        return placed;
    }

    @Override
    public Collection<GeneratedStructure> getStructures(int chunkX, int chunkZ)
    {
        BoundingBox chunk = new BoundingBox(chunkX * 16, -1e9, chunkZ * 16, chunkX * 16 + 16, 1e9, chunkZ * 16 + 16);
        return structures.stream().filter(placed -> placed.getBoundingBox().overlaps(chunk)).toList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getGameRuleValue(GameRule<T> rule)
    {
        return (T) gameRules.getOrDefault(rule.getName(), rule.getDefault());
    }

    @Override
    public <T> boolean setGameRule(GameRule<T> rule, T value)
    {
        // Any value is stored here, null included, and true is always returned; CraftBukkit throws
        // IllegalArgumentException for a null rule or value and returns false for a rule the world
        // does not know.
        gameRules.put(rule.getName(), value);
        return true;
    }

    /** Nothing here depends on the difficulty. */
    @Override public void setDifficulty(Difficulty difficulty) { }

    /** Nothing here depends on the time of day. */
    @Override public void setTime(long time) { }

    @Override
    public Item dropItem(Location location, ItemStack item)
    {
        CraftItem drop = new CraftItem(location.clone(), item.clone());
        items.add(drop);
        return drop;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item)
    {
        // The offset here is exactly 0.5 on each axis, whereas CraftBukkit adds a random offset
        // between 0.25 and 0.75 on each axis.
        return dropItem(location.clone().add(0.5, 0.5, 0.5), item);
    }

    /** Items lying within the radius of the location, oldest first. */
    public List<CraftItem> itemsNear(Location location, double radius)
    {
        return items.stream().filter(i -> i.getLocation().distance(location) <= radius).toList();
    }

    public void removeItem(CraftItem item)
    {
        items.remove(item);
    }

    /** A view of one block position; it reads and writes the world's block map. */
    private static final class CraftBlock implements Block
    {
        private final CraftWorld world;
        private final int x, y, z;

        private CraftBlock(CraftWorld world, int x, int y, int z)
        {
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override public Material getType() { return world.getType(x, y, z); }

        @Override public void setType(Material type) { world.blocks.put(new Pos(x, y, z), type); }

        @Override public World getWorld() { return world; }

        @Override public int getX() { return x; }

        @Override public int getY() { return y; }

        @Override public int getZ() { return z; }

        @Override public Location getLocation() { return new Location(world, x, y, z); }

        /**
         * The biome here depends only on x and z through the region map, while real biomes are
         * three-dimensional and are also read at the block's y.
         */
        @Override public Biome getBiome() { return world.getBiome(x, z); }

        @Override
        public Block getRelative(BlockFace face)
        {
            return switch (face)
            {
                case UP -> world.getBlockAt(x, y + 1, z);
                case DOWN -> world.getBlockAt(x, y - 1, z);
                case EAST -> world.getBlockAt(x + 1, y, z);
                case SELF -> this;
            };
        }

        @Override
        public BlockState getState()
        {
            Material type = getType();
            return () -> type;
        }
    }
}
