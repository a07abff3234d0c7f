/*
 * Reads stored data back into game objects: a player's last teleport origin from the player config
 * as a Location, and a named kit from the main config as item stacks. Both methods are static and
 * keep no state, and each call reads the configs afresh.
 */
package net.veldetia.essentials.settings;

import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Settings {

    /**
     * The origin of the player's last recorded teleport, or where they stand when none is stored.
     */
    public static Location getLastLocation(Player player) {
        final String path = player.getUniqueId() + ".last-location.";
        // The world name alone decides whether a record exists. Without one, the player's current
        // position is returned.
        if (PlayerConfig.get().getString(path + "world") == null) {
            return player.getLocation();
        }
        // Yaw and pitch are read as doubles and cast to float for the Location constructor.
        // Bukkit.getWorld gives null for a world not loaded under that name.
        return new Location(Bukkit.getWorld(PlayerConfig.get().getString(path + "world")), PlayerConfig.get().getDouble(path + "x"), PlayerConfig.get().getDouble(path + "y"), PlayerConfig.get().getDouble(path + "z"), (float) PlayerConfig.get().getDouble(path + "yaw"), (float) PlayerConfig.get().getDouble(path + "pitch"));
    }

    /**
     * The items of config "kits.<name>", whose entries are MATERIAL: amount.
     */
    public static List<ItemStack> getKit(String name) {
        final List<ItemStack> items = new ArrayList<>();
        // getKeys(false) gives only the direct children of the kit section, each one a material
        // name.
        for (String material : Config.get().getConfigurationSection("kits." + name).getKeys(false)) {
            // Material.valueOf needs the exact constant name, such as BREAD, and throws
            // IllegalArgumentException otherwise. The entry BREAD: 16 gives one stack of 16.
            items.add(new ItemStack(Material.valueOf(material), Config.get().getInt("kits." + name + "." + material)));
        }
        return items;
    }
}
