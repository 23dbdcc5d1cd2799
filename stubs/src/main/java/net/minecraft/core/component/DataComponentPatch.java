// Stand-in for the server host: a change to an item's components, written from the plug-in's calls.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataComponentPatch
{
    private final Map<DataComponentType<?>, Object> values;

    private DataComponentPatch(Map<DataComponentType<?>, Object> values)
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

        /** Builds the patch. */
        public DataComponentPatch a()
        {
            return new DataComponentPatch(new LinkedHashMap<>(values));
        }
    }
}
