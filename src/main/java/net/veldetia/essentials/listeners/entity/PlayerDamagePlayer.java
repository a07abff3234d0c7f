/*
 * Blocks direct melee damage between players. Once built, the listener sees every entity-on-entity
 * damage event and cancels a player-on-player hit whenever either player's pvp entry in the player
 * config is not true.
 */
package net.veldetia.essentials.listeners.entity;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Cancels melee damage between players unless both have their "<uuid>.pvp" flag on (/pvp).
 */
public class PlayerDamagePlayer implements Listener {

    public PlayerDamagePlayer(Essentials plugin)
    {
        // Registration happens in the constructor, so building the object is enough to activate
        // it.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerDamage(EntityDamageByEntityEvent event)
    {
        // Only a direct hit by a player counts. A projectile's damager is the projectile, so
        // arrows are left to the arrow listener.
        if (event.getEntity() instanceof Player victim && event.getDamager() instanceof Player damager)
        {
            // getBoolean on a missing key gives false, so a player who never set pvp blocks both
            // dealing and taking damage.
            if (!PlayerConfig.get().getBoolean(victim.getUniqueId() + ".pvp") || !PlayerConfig.get().getBoolean(damager.getUniqueId() + ".pvp"))
            {
                event.setCancelled(true);
            }
        }
    }
}
