/*
 * On respawn, tells a player where they last died if DataConfig holds a death-location section for
 * them, which PlayerDeath writes. Players with essentials.back.death get one more configured
 * message after it.
 */
package net.veldetia.essentials.Listeners.Player;

import java.text.MessageFormat;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener {

    public PlayerRespawn(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // getKeys(true) lists nested paths as well, so it includes "<uuid>.death-location" once
        // PlayerDeath has written that section.
        if (DataConfig.get().getKeys(true).contains(event.getPlayer().getUniqueId() + ".death-location")) {
            final String world = DataConfig.get().getString(event.getPlayer().getUniqueId() + ".death-location.world");
            // Casting truncates toward zero: a stored x of -12.7 is shown as -12, and 64.9 as 64.
            final int x = (int) DataConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.x");
            final int y = (int) DataConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.y");
            final int z = (int) DataConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.z");

            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("respawn-event-0")));
            // The respawn-event-1 pattern gets {0} world, {1} x, {2} y, {3} z. MessageFormat
            // formats the numbers using the locale's grouping, so 12345 can appear as "12,345".
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("respawn-event-1"), world, x, y, z)));

            if (event.getPlayer().hasPermission("essentials.back.death")) {
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("respawn-event-has-back-permission")));
            }

        }
    }
}
