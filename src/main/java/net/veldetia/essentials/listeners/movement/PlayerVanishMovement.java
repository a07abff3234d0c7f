package net.veldetia.essentials.listeners.movement;

import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Gives a moving vanished player flight back, which a respawn or world change takes away.
 */
public class PlayerVanishMovement implements Listener {

    public PlayerVanishMovement(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerMove(PlayerMoveEvent event)
    {
        if (Essentials.getVanished().contains(event.getPlayer()))
        {
            event.getPlayer().setAllowFlight(true);
        }
    }
}
