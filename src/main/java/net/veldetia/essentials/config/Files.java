/*
 * Each config class keeps its own FileConfiguration, filled by load during setup and written back
 * through save. Files only resolves each name against the plugin's data folder. A failure to
 * create or save a file is logged as severe and swallowed, so callers carry on with what is in
 * memory.
 */
package net.veldetia.essentials.config;

import java.io.File;
import java.io.IOException;

import net.veldetia.essentials.Config.ExperienceConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.RankConfig;
import net.veldetia.essentials.Config.SpawnersConfig;
import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Config.WorthConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Sets up every data file in the plugin's data folder and holds the one load/save helper that the
 * config classes share.
 */
public class Files {

    /**
     * Each file is written from the jar's default where one ships, else created empty, and then
     * loaded.
     */
    public static void start() {
        PlayerConfig.setup();
        LocationConfig.setup();
        MotdConfig.setup();
        MessageConfig.setup();
        WorthConfig.setup();
        SpawnersConfig.setup();
        RankConfig.setup();
        ExperienceConfig.setup();
        // WorldsConfig.setup also creates every world listed with an environment, so start loads
        // worlds into the server as well as reading files.
        WorldsConfig.setup();
    }

    public static FileConfiguration load(String name) {
        File file = new File(Essentials.getInstance().getDataFolder(), name);
        // An existing file is never replaced: the jar default is copied only when the file is
        // missing, and saveResource gets false for the same reason.
        if (!file.exists()) {
            if (Essentials.getInstance().getResource(name) != null) {
                Essentials.getInstance().saveResource(name, false);
            } else {
                try {
                    // mkdirs creates the data folder on first run. The boolean results of mkdirs
                    // and createNewFile are ignored; only an IOException is reported.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    Essentials.getInstance().getLogger().severe("Could not create " + name);
                }
            }
        }
        // Runs even if creation failed. loadConfiguration then gives an empty configuration
        // instead of throwing, so setup never leaves a null config.
        return YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Writes the whole in-memory configuration over the file. The name must match the one passed
     * to load, or the data goes to a second file.
     */
    public static void save(FileConfiguration config, String name) {
        try {
            config.save(new File(Essentials.getInstance().getDataFolder(), name));
        } catch (IOException e) {
            Essentials.getInstance().getLogger().severe("Could not save " + name);
        }
    }
}
