/*
 * Keeps motd.yml in one static field loaded by setup. There is no save, so edits made through get
 * stay in memory.
 */
package net.veldetia.essentials.config;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * motd.yml: Join messages.
 */
public class MotdConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("motd.yml");
    }

    public static FileConfiguration get() {
        return config;
    }
}
