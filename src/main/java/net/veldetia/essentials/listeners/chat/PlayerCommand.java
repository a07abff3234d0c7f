/*
 * Sends each command line a player types to Discord, including the leading slash the preprocess
 * event carries, and leaves the event unchanged.
 */
package net.veldetia.essentials.listeners.chat;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.discord.Discord;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommand implements Listener {

    public PlayerCommand(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerCommand(PlayerCommandPreprocessEvent event)
    {
        // The preprocess event fires before dispatch, so unknown commands are relayed too.
        Discord.playerCommand(event.getPlayer(), event.getMessage());
    }
}
