/*
 * Builds each chat line from the configured chat format, filling in the sender's rank prefix, name
 * and rank suffix, and then the message. The rank name comes from the sender's entry in
 * DataConfig, and the prefix and suffix come from RankConfig under that rank name. Players with
 * essentials.chatcolor get their own '&' color codes turned into colors, and other players'
 * messages keep them as typed.
 */
package net.veldetia.essentials.Listeners.Player;

import java.text.MessageFormat;

import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.RankConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatInteractions implements Listener {

    public ChatInteractions(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // The message ends up inside a String.format pattern, so '%' must be escaped
        if (event.getPlayer().hasPermission("essentials.chatcolor")) {
            // The chat.format.message pattern receives {0} as prefix + name + suffix and {1} as
            // the message. A sender stored with rank "admin" reads admin.chat-prefix and
            // admin.chat-suffix.
            final String chat = MessageFormat.format(ChatColor.translateAlternateColorCodes('&', Config.get().getString("chat.format.message")), ChatColor.translateAlternateColorCodes('&', RankConfig.get().getString(DataConfig.get().getString(event.getPlayer().getUniqueId() + ".rank") + ".chat-prefix") + event.getPlayer().getName() + RankConfig.get().getString(DataConfig.get().getString(event.getPlayer().getUniqueId() + ".rank") + ".chat-suffix")), ChatColor.translateAlternateColorCodes('&', event.getMessage()).replace("%", "%%"));
            event.setFormat(chat);
        } else {
            // This matches the branch above, except the message text skips '&' translation.
            final String chat = MessageFormat.format(ChatColor.translateAlternateColorCodes('&', Config.get().getString("chat.format.message")), ChatColor.translateAlternateColorCodes('&', RankConfig.get().getString(DataConfig.get().getString(event.getPlayer().getUniqueId() + ".rank") + ".chat-prefix") + event.getPlayer().getName() + RankConfig.get().getString(DataConfig.get().getString(event.getPlayer().getUniqueId() + ".rank") + ".chat-suffix")), event.getMessage().replace("%", "%%"));
            event.setFormat(chat);
        }
    }
}
