// Stand-in for the server host: Bukkit's persistent data types, written from the plug-in's calls.
package org.bukkit.persistence;

public interface PersistentDataType<P, C>
{
    PersistentDataType<String, String> STRING = new Simple<>("string");
    PersistentDataType<Short, Short> SHORT = new Simple<>("short");
    PersistentDataType<Long, Long> LONG = new Simple<>("long");
    PersistentDataType<Byte, Byte> BYTE = new Simple<>("byte");
    PersistentDataType<Double, Double> DOUBLE = new Simple<>("double");
    PersistentDataType<Integer, Integer> INTEGER = new Simple<>("integer");
    PersistentDataType<Byte, Boolean> BOOLEAN = new Simple<>("boolean", "byte");
    PersistentDataType<byte[], byte[]> BYTE_ARRAY = new Simple<>("byte_array");
    PersistentDataType<Float, Float> FLOAT = new Simple<>("float");
    PersistentDataType<int[], int[]> INTEGER_ARRAY = new Simple<>("integer_array");
    PersistentDataType<long[], long[]> LONG_ARRAY = new Simple<>("long_array");
    PersistentDataType<PersistentDataContainer, PersistentDataContainer> TAG_CONTAINER =
            new Simple<>("tag_container");
    PersistentDataType<PersistentDataContainer[], PersistentDataContainer[]> TAG_CONTAINER_ARRAY =
            new Simple<>("tag_container_array");

    /** A built-in type; the container keeps the type next to each value. */
    final class Simple<P, C> implements PersistentDataType<P, C>
    {
        private final String name;
        /** The kind of tag a value is stored as: BOOLEAN is stored as a byte, like BYTE. */
        private final String primitive;

        Simple(String name)
        {
            this(name, name);
        }

        Simple(String name, String primitive)
        {
            this.name = name;
            this.primitive = primitive;
        }

        public String primitive()
        {
            return primitive;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }
}
