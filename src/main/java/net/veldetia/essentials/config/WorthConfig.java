/*
 * Loads worth.yml into a static field during setup. There is no save method, so values changed
 * through get are never persisted.
 */
package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * worth.yml: Sellable items, MATERIAL: {worth, name}.
 */
public class WorthConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("worth.yml");
    }

    public static FileConfiguration get() {
        return config;
    }
}
