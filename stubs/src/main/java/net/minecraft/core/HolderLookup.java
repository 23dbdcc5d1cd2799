// Stand-in for the server host: registry lookups handed to the component JSON parser, written from the plug-in's calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup
{
    /** A provider of registry lookups. */
    interface a
    {
        Stream<ResourceKey<? extends IRegistry<?>>> b();

        Stream<HolderLookup.b<?>> c();

        <T> Optional<HolderLookup.b<T>> a(ResourceKey<? extends IRegistry<? extends T>> registryRef);
    }

    /** The lookup of one registry. */
    interface b<T>
    {
    }
}
