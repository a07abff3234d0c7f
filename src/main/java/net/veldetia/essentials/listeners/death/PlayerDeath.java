/*
 * Records where a player died so that PlayerRespawn can report it. Discord gets the name and death
 * message first; then the position is stored under '.death-location', the '.dead' flag is set, and
 * the store is saved at once.
 */
package net.veldetia.essentials.listeners.death;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.PlayerConfig;
import net.veldetia.essentials.discord.Discord;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener {

    public PlayerDeath(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerDeath(PlayerDeathEvent event)
    {
        if (!event.getEntity().getType().equals(EntityType.PLAYER)) { return; }
        final Player player = event.getEntity();
        Discord.playerDeath(player.getName(), event.getDeathMessage());
        final Location location = player.getLocation();
        // The world is stored by name because PlayerRespawn looks it up again with
        // Bukkit.getWorld; yaw and pitch are kept so the full position can be rebuilt.
        PlayerConfig.get().set(player.getUniqueId() + ".death-location.world", location.getWorld().getName());
        PlayerConfig.get().set(player.getUniqueId() + ".death-location.x",     location.getX());
        PlayerConfig.get().set(player.getUniqueId() + ".death-location.y",     location.getY());
        PlayerConfig.get().set(player.getUniqueId() + ".death-location.z",     location.getZ());
        PlayerConfig.get().set(player.getUniqueId() + ".death-location.yaw",   location.getYaw());
        PlayerConfig.get().set(player.getUniqueId() + ".death-location.pitch", location.getPitch());
        // This flag marks that one respawn report is owed.
        PlayerConfig.get().set(player.getUniqueId() + ".dead", true);
        PlayerConfig.save();
    }
}
