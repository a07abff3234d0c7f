// Stand-in for the Bukkit API: the materials that the code, the host and the shipped YAML name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, COBBLESTONE, SNOW, LAVA, WATER, TNT, SPAWNER, BUDDING_AMETHYST, OAK_SIGN, OAK_WALL_SIGN,
    DIAMOND_ORE, DIAMOND, EMERALD, IRON_INGOT, WHEAT, BREAD, STONE_SWORD, STONE_PICKAXE, IRON_SWORD, DIAMOND_PICKAXE,
    WATER_BUCKET, LAVA_BUCKET;

    public static Material matchMaterial(String name) {
        String filtered = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        for (Material m : values()) {
            if (m.name().equals(filtered)) {
                return m;
            }
        }
        return null;
    }
}
