/*
 * Starts a repeating main-thread task that rewrites every online player's tab header, footer and
 * list name. Changes to the config or to a rank therefore show within a second, without any event.
 */
package net.veldetia.essentials.tablist;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.placeholder.Placeholder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Refreshes every online player's tab list once a second (20 ticks).
 */
public class Tablist {

    public static void start(Essentials plugin) {
        // A delay of 0 runs the first refresh at once, and the period of 20 ticks repeats it.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.setPlayerListHeader(ChatColor.translateAlternateColorCodes('&', Config.get().getString("tablist.header")));
                player.setPlayerListFooter(ChatColor.translateAlternateColorCodes('&', Config.get().getString("tablist.footer")));
                // Colour codes are translated after prefix, name and suffix are joined, so '&'
                // codes in a prefix or suffix colour the name too.
                player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', Placeholder.prefix(player) + player.getName() + Placeholder.suffix(player)));
            }
        }, 0, 20);
    }
}
