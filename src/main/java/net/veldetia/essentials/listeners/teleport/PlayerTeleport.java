/*
 * Saves a player's position from just before a teleport caused by a command or a plugin. The world
 * name, coordinates, yaw and pitch go under the player's last-location section in DataConfig,
 * which is saved straight away. Teleports with any other cause leave the stored last location
 * unchanged.
 */
package net.veldetia.essentials.listeners.teleport;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleport implements Listener {

    public PlayerTeleport(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerTeleportation(PlayerTeleportEvent event) {
        // The event fires before the move, so this location is still where the player is
        // teleporting from.
        Location lastPlayerLocation = event.getPlayer().getLocation();

        // With cause COMMAND, the pre-teleport location is written and the file is saved.
        if (event.getCause().equals(PlayerTeleportEvent.TeleportCause.COMMAND)) {
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.world", lastPlayerLocation.getWorld().getName());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.x", lastPlayerLocation.getX());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.y", lastPlayerLocation.getY());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.z", lastPlayerLocation.getZ());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.yaw", lastPlayerLocation.getYaw());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.pitch", lastPlayerLocation.getPitch());
            DataConfig.save();
        } else if (event.getCause().equals(PlayerTeleportEvent.TeleportCause.PLUGIN)) {
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.world", lastPlayerLocation.getWorld().getName());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.x", lastPlayerLocation.getX());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.y", lastPlayerLocation.getY());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.z", lastPlayerLocation.getZ());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.yaw", lastPlayerLocation.getYaw());
            DataConfig.get().set(event.getPlayer().getUniqueId() + ".last-location.pitch", lastPlayerLocation.getPitch());
            DataConfig.save();
        }
    }
}
