/*
 * Withdraws the sender's own pending teleport request: it cancels the expiry task, tells the
 * sender and an online target, and removes the request keys. The sender's tpa-task-id key is what
 * marks a pending request here, as it does in the request command.
 */
package net.veldetia.essentials.Command.Default.Tpa;

import java.text.MessageFormat;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpcancelCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".tpa-task-id")) {
            // Stopping the expiry task first keeps it from later sending an expired message for a
            // request already withdrawn.
            Bukkit.getScheduler().cancelTask(DataConfig.get().getInt(player.getUniqueId() + ".tpa-task-id"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpcancel")));
            // The target is found by the name stored when the request was sent, and told only
            // while online.
            OfflinePlayer target = Bukkit.getOfflinePlayer(DataConfig.get().getString(player.getUniqueId() + ".tpa-request-sent"));
            Player onlineTarget = Bukkit.getPlayerExact(DataConfig.get().getString(player.getUniqueId() + ".tpa-request-sent"));
            if (onlineTarget != null) {
                onlineTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-tpcancel-target"), player.getName())));
            }
            // The target's request-from key is cleared only while it still names the sender; if
            // another player has since sent a request to the same target, that newer request is
            // left alone.
            if (player.getName().equals(DataConfig.get().getString(target.getUniqueId() + ".tpa-request-from"))) {
                DataConfig.get().set(target.getUniqueId() + ".tpa-request-from", null);
            }
            // The sender's own keys are always removed, which lets them send a new request
            // straight away.
            DataConfig.get().set(player.getUniqueId() + ".tpa-request-sent", null);
            DataConfig.get().set(player.getUniqueId() + ".tpa-task-id", null);
            DataConfig.save();
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpcancel-no-requests")));
        }
        return true;
    }
}
