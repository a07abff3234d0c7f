/*
 * Records where a player died. It stores the world name, coordinates, yaw and pitch under the
 * player's UUID in DataConfig and saves the file at once. PlayerRespawn later reads this
 * death-location section to tell the player where they died.
 */
package net.veldetia.essentials.Listeners.Player;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener {

    public PlayerDeath(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // The handler returns unless the dying entity's type is PLAYER.
        if (!event.getEntity().getType().equals(EntityType.PLAYER))
            return;

        final Location deathLocation = event.getEntity().getLocation();

        // Each death overwrites the previous death-location values for this UUID.
        DataConfig.get().set(event.getEntity().getUniqueId() + ".death-location.world", deathLocation.getWorld().getName());
        DataConfig.get().set(event.getEntity().getUniqueId() + ".death-location.x", deathLocation.getX());
        DataConfig.get().set(event.getEntity().getUniqueId() + ".death-location.y", deathLocation.getY());
        DataConfig.get().set(event.getEntity().getUniqueId() + ".death-location.z", deathLocation.getZ());
        DataConfig.get().set(event.getEntity().getUniqueId() + ".death-location.yaw", deathLocation.getYaw());
        DataConfig.get().set(event.getEntity().getUniqueId() + ".death-location.pitch", deathLocation.getPitch());
        // Saving after every death means the record survives a restart right away.
        DataConfig.save();
    }
}
