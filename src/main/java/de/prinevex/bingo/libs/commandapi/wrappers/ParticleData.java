package de.prinevex.bingo.libs.commandapi.wrappers;

import javax.annotation.Nullable;

import org.bukkit.Particle;

/**
 * A record to pass in Particle and Particle data to certain Executor objects
 * <p>
 *  particle - The particle being ran
 *  data - the data of the particle if needed
 */
public record ParticleData<T>(Particle particle, @Nullable T data)
{
}
