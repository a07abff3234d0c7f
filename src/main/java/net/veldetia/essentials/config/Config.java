/*
 * Reads config.yml through the plugin instance rather than keeping its own copy, so callers always
 * see the plugin's current configuration.
 */
package net.veldetia.essentials.config;

import net.veldetia.essentials.Essentials;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The plugin's own config.yml.
 */
public class Config {

    /**
     * Essentials.getInstance() must already be set when this is called.
     */
    public static FileConfiguration get() {
        return Essentials.getInstance().getConfig();
    }
}
