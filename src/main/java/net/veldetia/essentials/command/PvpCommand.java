/*
 * Toggles the sender's pvp flag under "<uuid>.pvp" in PlayerConfig and saves the file straight
 * away. A missing key reads as false, so the first use turns pvp on.
 */
package net.veldetia.essentials.command;

import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PvpCommand implements CommandExecutor
{
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (!(sender instanceof Player p)) {
                sender.sendMessage("only players can execute this command.");
                return true;
            }
            // With any arguments nothing is changed or sent.
            if (args.length == 0) {
                // Both branches write the negation of the current value, and this test only picks
                // the message. For example, a stored true becomes false and the player is told
                // they are safe.
                if (PlayerConfig.get().getBoolean(p.getUniqueId() + ".pvp")) {
                    PlayerConfig.get().set(p.getUniqueId() + ".pvp", !PlayerConfig.get().getBoolean(p.getUniqueId() + ".pvp"));
                    // Saving on each toggle keeps the flag on disk across restarts.
                    PlayerConfig.save();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You changed pvp to &afalse&6."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You are now safe from players."));
                } else {
                    PlayerConfig.get().set(p.getUniqueId() + ".pvp", !PlayerConfig.get().getBoolean(p.getUniqueId() + ".pvp"));
                    PlayerConfig.save();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You changed pvp to &ctrue&6."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You are no longer safe from players."));
                }
            }
            return true;
        }
}
