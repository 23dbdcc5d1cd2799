// Stand-in for the server host: reads what BukkitObjectOutputStream wrote, rebuilding ConfigurationSerializable objects, written from the plug-in's calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectInputStream extends ObjectInputStream
{
    public BukkitObjectInputStream(InputStream in) throws IOException
    {
        super(in);
        enableResolveObject(true);
    }

    @Override
    protected Object resolveObject(Object obj) throws IOException
    {
        if (obj instanceof BukkitObjectOutputStream.Wrapper wrapper)
        {
            try
            {
                @SuppressWarnings("unchecked")
                Map<String, ?> map = (Map<String, ?>) wrapper.map;
                return ConfigurationSerialization.deserializeObject(map);
            }
            catch (IllegalArgumentException e)
            {
                throw new IOException("Failed to deserialize object", e);
            }
        }
        return super.resolveObject(obj);
    }
}
