// Stand-in for the server host: GameRule (the world rules the plug-in reads and sets, with their defaults), written from the plug-in's calls.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> ANNOUNCE_ADVANCEMENTS = new GameRule<>("announceAdvancements", true);
    public static final GameRule<Integer> SPAWN_RADIUS = new GameRule<>("spawnRadius", 10);

    private final String name;
    private final T defaultValue;

    private GameRule(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    /** The value a new world starts with. */
    public T getDefault() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
