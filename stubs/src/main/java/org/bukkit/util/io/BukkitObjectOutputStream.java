// Stand-in for the server host: Java serialization that also writes ConfigurationSerializable objects (as their tagged maps), written from the plug-in's calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectOutputStream extends ObjectOutputStream
{
    /** Stands in the stream for a ConfigurationSerializable object; its values are written (and replaced) in turn. */
    record Wrapper(Map<String, ?> map) implements Serializable
    {
    }

    public BukkitObjectOutputStream(OutputStream out) throws IOException
    {
        super(out);
        enableReplaceObject(true);
    }

    @Override
    protected Object replaceObject(Object obj) throws IOException
    {
        return obj instanceof ConfigurationSerializable serializable ? new Wrapper(ConfigurationSerialization.serializeObject(serializable)) : obj;
    }
}
