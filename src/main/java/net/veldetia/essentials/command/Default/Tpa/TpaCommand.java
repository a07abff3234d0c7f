/*
 * Handles a teleport request from the sender to a named online player, tracked through per-player
 * keys in the data config. The target's tpa-request-from key holds the requester's name, and the
 * requester's tpa-request-sent and tpa-task-id keys hold the target's name and the expiry task.
 * The accept, deny and cancel commands read these same keys, cancel the expiry task by its stored
 * id and clear them. A requester can hold only one pending request at a time.
 */
package net.veldetia.essentials.Command.Default.Tpa;

import java.text.MessageFormat;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 1) {
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-target-null")));
            } else {
                if (target == player) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpa-self")));
                } else {
                    // The requester's task-id key marks a pending outgoing request, so a second
                    // /tpa is refused until that one expires or is accepted, denied or cancelled;
                    // whether the target already has a request from someone else is not checked
                    // here.
                    if (DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".tpa-task-id")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpa-already-requested")));
                    } else {
                        // The request expires after 300 ticks unless accepted, denied or cancelled
                        int taskID = Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                // Clears the same three keys written below, the target's only while a
                                // later request has not overwritten it.
                                DataConfig.get().set(player.getUniqueId() + ".tpa-request-sent", null);
                                if (player.getName().equals(DataConfig.get().getString(target.getUniqueId() + ".tpa-request-from"))) {
                                    DataConfig.get().set(target.getUniqueId() + ".tpa-request-from", null);
                                }
                                DataConfig.get().set(player.getUniqueId() + ".tpa-task-id", null);
                                DataConfig.save();
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpa-expired")));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpa-expired")));
                            }
                        }, 300L).getTaskId();
                        // Overwrites any earlier pending requester of this target, so the target
                        // can only accept or deny the latest one.
                        DataConfig.get().set(target.getUniqueId() + ".tpa-request-from", player.getName());
                        DataConfig.get().set(player.getUniqueId() + ".tpa-request-sent", target.getName());
                        DataConfig.get().set(player.getUniqueId() + ".tpa-task-id", taskID);
                        // Saved at once so the pending state is written to the data file straight
                        // away.
                        DataConfig.save();

                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-tpa-target-0"), player.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpa-target-1")));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-tpa-send-0"), target.getName())));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-tpa-send-1")));
                    }
                }
            }
        }
        return true;
    }
}
