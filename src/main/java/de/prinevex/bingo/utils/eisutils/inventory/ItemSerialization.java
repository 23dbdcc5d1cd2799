package de.prinevex.bingo.utils.eisutils.inventory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Turns an ItemStack into a Base64 string and back, so it can be kept wherever only text fits.
 */
public final class ItemSerialization
{
    /**
     * Private constructor to prevent instantiation of the utility class.
     */
    private ItemSerialization()
    {
    }

    /**
     * Serializes an ItemStack, with its amount and meta, to a Base64 string.
     *
     * @param itemStack the item to serialize
     * @return the Base64 form of the item
     */
    public static String itemStackToBase64(ItemStack itemStack)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The Bukkit stream writes ConfigurationSerializable objects such as ItemStack through
        // their serialize map.
        try (BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes))
        {
            out.writeObject(itemStack);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Could not serialize item " + itemStack, e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /**
     * Reads an ItemStack back from the Base64 string itemStackToBase64 made.
     *
     * @param base64 the Base64 form of the item
     * @return the item
     */
    public static ItemStack itemStackFromBase64(String base64)
    {
        // Invalid Base64 throws IllegalArgumentException; like the errors below, it is unchecked,
        // so callers such as BingoItem's constructor need no throws clause.
        byte[] bytes = Base64.getDecoder().decode(base64);
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(bytes)))
        {
            return (ItemStack) in.readObject();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Could not deserialize item", e);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException("Could not deserialize item", e);
        }
    }
}
