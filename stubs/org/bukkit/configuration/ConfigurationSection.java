// Stand-in for the Bukkit API: a section of dotted paths over nested maps, falling back to defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    protected ConfigurationSection defaults;
    private final ConfigurationSection root;
    private final String path;

    protected ConfigurationSection() {
        this(null, "");
    }

    private ConfigurationSection(ConfigurationSection root, String path) {
        this.root = root == null ? this : root;
        this.path = path;
    }

    protected Object raw(String p) {
        int dot = p.indexOf('.');
        Object o = map.get(dot < 0 ? p : p.substring(0, dot));
        if (dot < 0) {
            return o;
        }
        return o instanceof ConfigurationSection s ? s.raw(p.substring(dot + 1)) : null;
    }

    /**
     * An empty path looks up a key equal to the empty string here; Bukkit returns the section
     * itself.
     */
    public Object get(String p) {
        Object o = raw(p);
        return o == null && root.defaults != null ? root.defaults.get(path + p) : o;
    }

    public void set(String p, Object value) {
        int dot = p.indexOf('.');
        if (dot >= 0) {
            String key = p.substring(0, dot);
            if (!(map.get(key) instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                map.put(key, new ConfigurationSection(root, path + key + "."));
            }
            ((ConfigurationSection) map.get(key)).set(p.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(p);
        } else if (value instanceof Map<?, ?> m) {
            ConfigurationSection s = new ConfigurationSection(root, path + p + ".");
            m.forEach((k, v) -> s.set(String.valueOf(k), v));
            map.put(p, s);
        } else {
            map.put(p, value);
        }
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(k);
            if (deep && v instanceof ConfigurationSection s) {
                s.getKeys(true).forEach(c -> keys.add(k + "." + c));
            }
        });
        return keys;
    }

    public ConfigurationSection getConfigurationSection(String p) {
        return get(p) instanceof ConfigurationSection s ? s : null;
    }

    public boolean isConfigurationSection(String p) {
        return get(p) instanceof ConfigurationSection;
    }

    public String getString(String p) {
        return getString(p, null);
    }

    public String getString(String p, String def) {
        Object o = get(p);
        return o == null ? def : o.toString();
    }

    public int getInt(String p) {
        return get(p) instanceof Number n ? n.intValue() : 0;
    }

    public long getLong(String p) {
        return get(p) instanceof Number n ? n.longValue() : 0L;
    }

    public double getDouble(String p) {
        return get(p) instanceof Number n ? n.doubleValue() : 0.0;
    }

    public boolean getBoolean(String p) {
        return get(p) instanceof Boolean b && b;
    }

    public List<String> getStringList(String p) {
        List<String> list = new ArrayList<>();
        if (get(p) instanceof List<?> l) {
            l.stream().filter(o -> o != null).forEach(o -> list.add(o.toString()));
        }
        return list;
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((k, v) -> out.put(k, v instanceof ConfigurationSection s ? s.toMap() : v));
        return out;
    }
}
