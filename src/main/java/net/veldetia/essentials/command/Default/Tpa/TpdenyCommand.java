/*
 * Refuses the latest teleport request made to the sender: it cancels the expiry task, notifies
 * both players when the requester is online, and removes the request keys from both players' data.
 * It follows the accept command step by step, except that nobody is teleported.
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

public class TpdenyCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".tpa-request-from")) {

            // Resolved by the stored name so that the requester's task-id and request-sent keys,
            // kept under their UUID, can be found.
            OfflinePlayer target = Bukkit.getOfflinePlayer(DataConfig.get().getString(player.getUniqueId() + ".tpa-request-from"));
            // The requester may have logged off since; the request is then dropped all the same.
            Player onlineTarget = Bukkit.getPlayerExact(DataConfig.get().getString(player.getUniqueId() + ".tpa-request-from"));

            // Stopping the expiry task first keeps it from later sending an expired message for a
            // request already refused.
            Bukkit.getScheduler().cancelTask(DataConfig.get().getInt(target.getUniqueId() + ".tpa-task-id"));

            if (onlineTarget == null) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-target-null")));
            } else {
                onlineTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-tpdeny-target"), player.getName())));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-tpdeny"), target.getName())));
            }

            // All three keys are removed whether or not the requester is online, so a denied
            // request never lingers.
            DataConfig.get().set(player.getUniqueId() + ".tpa-request-from", null);
            DataConfig.get().set(target.getUniqueId() + ".tpa-request-sent", null);
            DataConfig.get().set(target.getUniqueId() + ".tpa-task-id", null);
            DataConfig.save();
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpdeny-no-requests")));
        }
        return true;
    }
}
