package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * messages.yml: Player-facing messages, keyed by name; {0}.. are filled by the callers.
 */
public class MessageConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("messages.yml");
    }

    public static FileConfiguration get() {
        return config;
    }
}
