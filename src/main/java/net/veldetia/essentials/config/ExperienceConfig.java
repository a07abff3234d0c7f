package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * experience.yml: Max health per level and the level-up and level-down effects.
 */
public class ExperienceConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("experience.yml");
    }

    public static FileConfiguration get() {
        return config;
    }
}
