/*
 * Runtime-visible annotation for types that supplies a lookup key, a fallback string and a
 * Material icon.
 */
package de.prinevex.bingo.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.bukkit.Material;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BingoData
{
    String key();

    String fallback();

    Material icon();
}
