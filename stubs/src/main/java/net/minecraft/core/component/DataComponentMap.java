// Stand-in for the server host: a set of item components, written from the plug-in's calls.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataComponentMap
{
    private final Map<DataComponentType<?>, Object> values;

    private DataComponentMap(Map<DataComponentType<?>, Object> values)
    {
        this.values = Collections.unmodifiableMap(values);
    }

    /** A new builder. */
    public static Builder a()
    {
        return new Builder();
    }

    public Map<DataComponentType<?>, Object> entries()
    {
        return values;
    }

    public static final class Builder
    {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        /** Sets one component. */
        public <T> Builder a(DataComponentType<T> type, T value)
        {
            values.put(type, value);
            return this;
        }

        /** Builds the map. */
        public DataComponentMap a()
        {
            return new DataComponentMap(new LinkedHashMap<>(values));
        }
    }
}
