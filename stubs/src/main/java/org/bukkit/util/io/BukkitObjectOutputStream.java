// Stand-in for the server host: Java serialization that also writes ConfigurationSerializable objects (as their tagged maps), written from the plug-in's calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectOutputStream extends ObjectOutputStream
{
    /** Stands in the stream for a ConfigurationSerializable object; its values are written (and replaced) in turn. */
    static final class Wrapper implements Serializable
    {
        private static final long serialVersionUID = 1L;
        final Map<String, ?> map;

        Wrapper(Map<String, ?> map)
        {
            this.map = map;
        }
    }

    public BukkitObjectOutputStream(OutputStream out) throws IOException
    {
        super(out);
        enableReplaceObject(true);
    }

    @Override
    protected Object replaceObject(Object obj) throws IOException
    {
        if (obj instanceof ConfigurationSerializable serializable)
            return new Wrapper(new HashMap<>(ConfigurationSerialization.serializeObject(serializable)));
        return super.replaceObject(obj);
    }
}
