// Stand-in for the Bukkit API: plugin.yml (name, main, version, commands).
package org.bukkit.plugin;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<?, ?> yaml;

    public PluginDescriptionFile(Reader reader) {
        yaml = new Yaml().load(reader);
    }

    /**
     * A missing key yields the string "null" here, since the stub does no checks; Bukkit refuses a
     * plugin.yml without name or main when it is loaded.
     */
    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public Map<String, Map<String, Object>> getCommands() {
        return section("commands");
    }

    private Map<String, Map<String, Object>> section(String key) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        if (yaml.get(key) instanceof Map<?, ?> m) {
            m.forEach((k, v) -> {
                Map<String, Object> body = new LinkedHashMap<>();
                if (v instanceof Map<?, ?> b) {
                    b.forEach((bk, bv) -> body.put(String.valueOf(bk), bv));
                }
                out.put(String.valueOf(k), body);
            });
        }
        return out;
    }
}
