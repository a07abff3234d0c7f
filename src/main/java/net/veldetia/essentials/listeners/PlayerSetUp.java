/*
 * Sets up each player as they join, taking one of three paths based on the data config. A player
 * with no top-level section under their UUID is treated as new: default fields and the current
 * location are written, the player is sent to the stored spawn, and a first-join message is
 * broadcast. A returning player whose vanished flag is set is hidden from everyone online and
 * added to the shared vanished list. Any other returning player is kept from seeing those on that
 * list and is greeted privately. The plugin's vanished list is thus both read and filled here.
 */
package net.veldetia.essentials.Listeners;

import java.text.MessageFormat;
import java.util.List;

import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.LocationsConfig;
import net.veldetia.essentials.Config.MOTDConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerSetUp implements Listener {
    /**
     * Registering in the constructor means that creating one instance is enough to start receiving
     * join events.
     */
    public PlayerSetUp(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // getKeys(false) lists only top-level keys, so the player counts as new unless a section
        // named by their UUID already exists.
        if (!DataConfig.get().getKeys(false).contains(e.getPlayer().getUniqueId().toString())) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials]&f " + e.getPlayer().getName() + "&b Joined for the first time!"));
            // A new player, like a returning visible one, is made unable to see anyone already
            // vanished.
            for (int i = 0; i < Essentials.getVanished().size(); i++) {
                e.getPlayer().hidePlayer(Essentials.getVanished().get(i));
            }
            // The join position is stored as last-location so the record is complete before the
            // spawn teleport below moves the player.
            Location location = e.getPlayer().getLocation();
            String worldName = location.getWorld().getName();
            double x = location.getX();
            double y = location.getY();
            double z = location.getZ();
            float yaw = location.getYaw();
            float pitch = location.getPitch();
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".name", e.getPlayer().getName());
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".rank", "default");
            // New players start with the configured buy-home.first-homes count as their home
            // limit.
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".max-homes", Config.get().getInt("buy-home.first-homes"));
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".banned", false);
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".banned-reason", "");
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".last-location.world", worldName);
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".last-location.x", x);
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".last-location.y", y);
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".last-location.z", z);
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".last-location.yaw", yaw);
            DataConfig.get().set(e.getPlayer().getUniqueId() + ".last-location.pitch", pitch);
            DataConfig.save();
            // Any top-level key in the locations config enables this branch, which then reads the
            // fields of the spawn section.
            if (!LocationsConfig.get().getKeys(false).isEmpty()) {
                Location spawn = new Location(Bukkit.getWorld(LocationsConfig.get().getString("spawn.world")), LocationsConfig.get().getDouble("spawn.x"), LocationsConfig.get().getDouble("spawn.y"), LocationsConfig.get().getDouble("spawn.z"), (float) LocationsConfig.get().getDouble("spawn.yaw"), (float) LocationsConfig.get().getDouble("spawn.pitch"));
                // The spawn chunk is loaded before teleporting, so the destination is in memory
                // when the player arrives.
                spawn.getChunk().load();
                e.getPlayer().teleport(spawn);
            } else {
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("spawn-not-set")));
            }
            List<String> strings = MOTDConfig.get().getStringList("first-time-join-message");
            for (int i = 0; i < strings.size(); i++) {
                // Each line's {0} is replaced by the player's name after colour codes are
                // translated, and the line reaches only players with the essentials.default
                // permission.
                Bukkit.getServer().broadcast(MessageFormat.format(ChatColor.translateAlternateColorCodes('&', strings.get(i)), e.getPlayer().getName()), "essentials.default");
            }
        } else if (DataConfig.get().getBoolean(e.getPlayer().getUniqueId() + ".vanished")) {
            for (Player online : Bukkit.getOnlinePlayers()) {
                online.hidePlayer(e.getPlayer());
            }
            Essentials.getInstance().getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials] &f" + e.getPlayer().getName() + "&b Joined back vanished."));
            Essentials.getInstance().getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials] Disabled join message for &f" + e.getPlayer().getName() + "&b."));
            // A null join message makes the server announce nothing, keeping the rejoin hidden.
            e.setJoinMessage(null);
            e.getPlayer().setInvulnerable(true);
            e.getPlayer().setCustomNameVisible(false);
            e.getPlayer().setCanPickupItems(false);
            e.getPlayer().setCollidable(false);
            e.getPlayer().setAllowFlight(true);
            // Adding the player to the shared list makes later joiners hide them too, through the
            // loops in the other two branches.
            Essentials.getVanished().add(e.getPlayer());
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("player-join-vanished")));
        } else {
            for (int i = 0; i < Essentials.getVanished().size(); i++) {
                e.getPlayer().hidePlayer(Essentials.getVanished().get(i));
            }
            List<String> strings = MOTDConfig.get().getStringList("welcome-back");
            for (int i = 0; i < strings.size(); i++) {
                // Unlike the broadcast above, formatting happens before colour translation, so '&'
                // codes inside the name are also translated.
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(strings.get(i), e.getPlayer().getName())));
            }
        }
    }
}
