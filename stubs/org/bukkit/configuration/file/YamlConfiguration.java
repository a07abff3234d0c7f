// Stand-in for the Bukkit API: loads a YAML file or stream through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (reader) {
            if (new Yaml().load(reader) instanceof Map<?, ?> m) {
                m.forEach((k, v) -> config.set(String.valueOf(k), v));
            }
        } catch (IOException ignored) {
            // an unreadable stream leaves the configuration empty
        }
        return config;
    }
}
