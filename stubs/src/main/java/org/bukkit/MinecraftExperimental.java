// Stand-in for the server host: the MinecraftExperimental marker (read at runtime by reflection), written from the plug-in's calls.
package org.bukkit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface MinecraftExperimental {
}
