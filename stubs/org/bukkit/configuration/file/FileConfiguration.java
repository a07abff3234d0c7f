// Stand-in for the Bukkit API: a configuration saved to a YAML file, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public static class Options {
        private boolean copy;

        public Options copyDefaults(boolean value) {
            copy = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    public void save(File file) throws IOException {
        if (options.copy && defaults != null) {
            for (String p : defaults.getKeys(true)) {
                if (!defaults.isConfigurationSection(p) && raw(p) == null) {
                    set(p, defaults.get(p));
                }
            }
        }
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Writes no header or comments, which Bukkit's YAML save keeps.
        Files.writeString(file.toPath(), map.isEmpty() ? "" : new Yaml(o).dump(toMap()), StandardCharsets.UTF_8);
    }
}
