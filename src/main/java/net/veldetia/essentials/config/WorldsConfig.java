package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * worlds.yml: Worlds added or created with /worlds and their settings.
 */
public class WorldsConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("worlds.yml");
        // Loads each added or created world again; entries holding only settings are skipped.
        for (String key : config.getKeys(false)) {
            if (config.getString(key + ".environment") != null) {
                Bukkit.getServer().createWorld(new WorldCreator(key).environment(World.Environment.valueOf(config.getString(key + ".environment"))));
            }
        }
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        Files.save(config, "worlds.yml");
    }
}
