// Stand-in for the server host: reads what BukkitObjectOutputStream wrote, rebuilding ConfigurationSerializable objects, written from the plug-in's calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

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
        return obj instanceof BukkitObjectOutputStream.Wrapper wrapper ? ConfigurationSerialization.deserializeObject(wrapper.map()) : obj;
    }
}
