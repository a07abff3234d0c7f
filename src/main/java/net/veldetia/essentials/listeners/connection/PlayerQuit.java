/*
 * Runs on each quit, posting it to Discord first and then checking the player's vanished flag.
 */
package net.veldetia.essentials.listeners.connection;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.discord.Discord;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Posts the quit to Discord and hides the quit message for players flagged as vanished.
 */
public class PlayerQuit implements Listener {

    public PlayerQuit(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // This call runs before the vanished check, so vanished players' quits are posted too.
        Discord.playerQuit(event.getPlayer());
        if (DataConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".vanished")) {
            // A null quit message means no quit line is broadcast.
            event.setQuitMessage(null);
        }
    }
}
