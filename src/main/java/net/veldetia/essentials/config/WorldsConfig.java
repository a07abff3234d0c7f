package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * worlds.yml: Worlds added or created with /worlds and their settings.
 */
public class WorldsConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("worlds.yml");
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        Files.save(config, "worlds.yml");
    }
}
