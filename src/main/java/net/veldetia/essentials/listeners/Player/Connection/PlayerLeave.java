package net.veldetia.essentials.Listeners.Player.Connection;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Hides the quit message for players flagged as vanished.
 */
public class PlayerLeave implements Listener {

    public PlayerLeave(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerJoin(PlayerQuitEvent event) {
        // A missing flag reads as false, so the normal quit message stays.
        if (DataConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".vanished")) {
            // A null quit message means no leave line is broadcast.
            event.setQuitMessage(null);
        }
    }
}
