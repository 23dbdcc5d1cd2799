/*
 * Holds a BungeeCord chat component and converts it to the server's chat component type. The
 * conversion serializes the component to JSON and parses that with CraftChatMessage, passing a
 * lookup provider that supplies no registries. toString gives the plain text without formatting.
 */
package de.prinevex.bingo.utils.eisutils.toast;

import java.util.Optional;
import java.util.stream.Stream;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.IRegistry;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.resources.ResourceKey;

import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;

public record JSONMessage(BaseComponent json)
{
    /**
     * One stateless provider is shared by every conversion.
     */
    private static final HolderLookup.a COMPONENT_SERIALIZER_PROVIDER = new TextHolderLookupProvider();

    public IChatBaseComponent getBaseComponent()
    {
        return CraftChatMessage.ChatSerializer.fromJson(
                ComponentSerializer.toString(json),
                COMPONENT_SERIALIZER_PROVIDER
        );
    }

    @Override
    public String toString()
    {
        return json.toPlainText();
    }


    /**
     * Every method returns an empty stream or an empty Optional, so parsing finds no registry to
     * look entries up in.
     */
    private static class TextHolderLookupProvider implements HolderLookup.a
    {
        @Override
        public Stream<ResourceKey<? extends IRegistry<?>>> b()
        {
            return Stream.empty();
        }

        @Override
        public Stream<HolderLookup.b<?>> c()
        {
            return Stream.of();
        }

        @Override
        public <T> Optional<HolderLookup.b<T>> a(ResourceKey<? extends IRegistry<? extends T>> registryRef)
        {
            return Optional.empty();
        }

    }
}
