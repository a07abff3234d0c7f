/*
 * Blocks arrow damage between players. Constructing the listener is the only setup it needs. After
 * that the server passes it every entity-on-entity damage event, and it cancels only those where a
 * player's arrow hits a player and either side has pvp turned off in the player config.
 */
package net.veldetia.essentials.listeners.entity;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Cancels damage from an arrow one player shot at another unless both have "<uuid>.pvp" on.
 */
public class ArrowDamagePlayer implements Listener {

    /**
     * Registration happens here, so one construction is enough and a second would handle each
     * event twice.
     */
    public ArrowDamagePlayer(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onArrowDamage(EntityDamageByEntityEvent event)
    {
        // Only arrows whose shooter is a player match. Arrows from skeletons or dispensers, and
        // any damage to non-players, pass through untouched.
        if (event.getEntity() instanceof Player victim && event.getDamager() instanceof Arrow arrow && arrow.getShooter() instanceof Player shooter)
        {
            // A missing pvp entry reads as false, so one missing or false flag on either side
            // cancels. For example, victim true and shooter false gives a cancel.
            if (!PlayerConfig.get().getBoolean(victim.getUniqueId() + ".pvp") || !PlayerConfig.get().getBoolean(shooter.getUniqueId() + ".pvp"))
            {
                event.setCancelled(true);
            }
        }
    }
}
