/*
 * Keeps locations.yml in one static configuration loaded by setup. get returns null before setup,
 * and changes reach disk only through save.
 */
package net.veldetia.essentials.config;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * locations.yml: Spawn and warps, keyed by name.
 */
public class LocationConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("locations.yml");
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        Files.save(config, "locations.yml");
    }
}
