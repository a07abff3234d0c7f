/*
 * Loads ranks.yml into a static field during setup. With no save method, changes made through get
 * are never written back.
 */
package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * ranks.yml: Ranks, rank: {chat-prefix, chat-suffix}.
 */
public class RankConfig {
    private static FileConfiguration config;

    public static void setup() {
        config = Files.load("ranks.yml");
    }

    public static FileConfiguration get() {
        return config;
    }
}
