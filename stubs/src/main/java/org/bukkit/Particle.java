// Stand-in for the server host: Particle (only referenced as a type; the plug-in names no particle), written from the plug-in's calls.
package org.bukkit;

public enum Particle {
}
