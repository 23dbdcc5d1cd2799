// Stand-in for the server host: a registry (only named as a type by the plug-in), written from the plug-in's calls.
package net.minecraft.core;

public interface IRegistry<T>
{
}
