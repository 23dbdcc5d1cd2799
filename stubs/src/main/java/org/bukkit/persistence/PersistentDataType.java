// Stand-in for the server host: Bukkit's persistent data types, written from the plug-in's calls.
package org.bukkit.persistence;

public interface PersistentDataType<P, C>
{
    PersistentDataType<String, String> STRING = new Simple<>("string", String.class, String.class);
    PersistentDataType<Short, Short> SHORT = new Simple<>("short", Short.class, Short.class);
    PersistentDataType<Long, Long> LONG = new Simple<>("long", Long.class, Long.class);
    PersistentDataType<Byte, Byte> BYTE = new Simple<>("byte", Byte.class, Byte.class);
    PersistentDataType<Double, Double> DOUBLE = new Simple<>("double", Double.class, Double.class);
    PersistentDataType<Integer, Integer> INTEGER = new Simple<>("integer", Integer.class, Integer.class);
    PersistentDataType<Byte, Boolean> BOOLEAN = new Simple<>("boolean", Byte.class, Boolean.class);
    PersistentDataType<byte[], byte[]> BYTE_ARRAY = new Simple<>("byte_array", byte[].class, byte[].class);
    PersistentDataType<Float, Float> FLOAT = new Simple<>("float", Float.class, Float.class);
    PersistentDataType<int[], int[]> INTEGER_ARRAY = new Simple<>("integer_array", int[].class, int[].class);
    PersistentDataType<long[], long[]> LONG_ARRAY = new Simple<>("long_array", long[].class, long[].class);
    PersistentDataType<PersistentDataContainer, PersistentDataContainer> TAG_CONTAINER =
            new Simple<>("tag_container", PersistentDataContainer.class, PersistentDataContainer.class);

    Class<P> getPrimitiveType();

    Class<C> getComplexType();

    /** A built-in type; the container keeps the type next to each value. */
    final class Simple<P, C> implements PersistentDataType<P, C>
    {
        private final String name;
        private final Class<P> primitive;
        private final Class<C> complex;

        Simple(String name, Class<P> primitive, Class<C> complex)
        {
            this.name = name;
            this.primitive = primitive;
            this.complex = complex;
        }

        @Override
        public Class<P> getPrimitiveType()
        {
            return primitive;
        }

        @Override
        public Class<C> getComplexType()
        {
            return complex;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }
}
