// Stand-in for the Bukkit API: the name and environment of a world to create or load.
package org.bukkit;

public class WorldCreator {
    private final String name;
    private World.Environment environment = World.Environment.NORMAL;

    public WorldCreator(String name) {
        this.name = name;
    }

    public WorldCreator environment(World.Environment env) {
        environment = env;
        return this;
    }

    public World.Environment environment() {
        return environment;
    }

    public String name() {
        return name;
    }
}
