/*
 * Keeps players.yml in one static configuration shared by DataConfig and Currency. get returns
 * null before setup, and save writes it back.
 */
package net.veldetia.essentials.config;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * players.yml: Player records, keyed by UUID.
 */
public class PlayerConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("players.yml");
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        Files.save(config, "players.yml");
    }
}
