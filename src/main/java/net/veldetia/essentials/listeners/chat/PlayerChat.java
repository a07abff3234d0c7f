/*
 * Formats chat lines and relays them to Discord. A muted player, read from the player store by
 * UUID, has the message cancelled before anything else happens. Everyone else gets a format made
 * of prefix, display name, suffix and message, and the raw message then goes to Discord.
 * Constructing the listener registers it, so one instance gives one handler.
 */
package net.veldetia.essentials.listeners.chat;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.PlayerConfig;
import net.veldetia.essentials.discord.Discord;
import net.veldetia.essentials.placeholder.Placeholder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

    public PlayerChat(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerChat(AsyncPlayerChatEvent event)
    {
        // The early return also keeps muted messages from reaching Discord.
        if (PlayerConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".muted"))
        {
            event.setCancelled(true); return;
        }
        // The message becomes part of the format string, so '%' must be escaped
        if (event.getPlayer().hasPermission("essentials.chatcolor"))
        {
            // With the chatcolor permission the message itself is '&'-translated, so typing '&cHi'
            // shows a red 'Hi'.
            event.setFormat(ChatColor.translateAlternateColorCodes('&',
                    Placeholder.prefix(event.getPlayer()) + event.getPlayer().getDisplayName() + Placeholder.suffix(event.getPlayer()) + "&f: "
                            + event.getMessage().replace("%", "%%")));
        }
        else
        {
            // Without the permission only the prefix, name and suffix are translated, and the
            // message is appended afterwards, so its '&' codes stay literal.
            event.setFormat(ChatColor.translateAlternateColorCodes('&',
                    Placeholder.prefix(event.getPlayer()) + event.getPlayer().getDisplayName() + Placeholder.suffix(event.getPlayer()) + "&f: "
                    ) + event.getMessage().replace("%", "%%"));
        }
        Discord.playerChat(event.getPlayer(), event.getMessage());
    }
}
