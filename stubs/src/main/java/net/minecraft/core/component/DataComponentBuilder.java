// Stand-in for the server host: the builder of a component map or patch, written from the plug-in's calls.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class DataComponentBuilder<R>
{
    private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();
    private final Function<Map<DataComponentType<?>, Object>, R> build;

    DataComponentBuilder(Function<Map<DataComponentType<?>, Object>, R> build)
    {
        this.build = build;
    }

    /** Sets one component. */
    public <T> DataComponentBuilder<R> a(DataComponentType<T> type, T value)
    {
        values.put(type, value);
        return this;
    }

    /** Builds the map or patch. */
    public R a()
    {
        return build.apply(Collections.unmodifiableMap(new LinkedHashMap<>(values)));
    }
}
