/*
 * Refuses the login of any player whose DataConfig entry marks them banned and shows the stored
 * ban reason as the kick message.
 */
package net.veldetia.essentials.Listeners.Player.Connection;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLogin implements Listener {

    public PlayerLogin(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        // getBoolean gives false for a player with no entry, so unknown players are let in.
        if (DataConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".banned")) {
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, DataConfig.get().getString(event.getPlayer().getUniqueId() + ".banned-reason"));
        }
    }
}
