/*
 * Loads spawners.yml into a static field during setup. Nothing here saves it, so edits through get
 * last only in memory.
 */
package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * spawners.yml: Spawner items, ENTITY_TYPE: {name, lore}.
 */
public class SpawnersConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("spawners.yml");
    }

    public static FileConfiguration get() {
        return config;
    }
}
