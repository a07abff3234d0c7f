/*
 * Teleports a player back to a location stored under their UUID in the shared data config,
 * preferring a recorded death location over a last location. The six stored values are read back
 * into a Location, its chunk is loaded, and the teleport runs on a scheduled task 20 ticks later.
 * A death location is one-shot: the delayed task deletes it and saves, so the next use falls
 * through to the last location.
 */
package net.veldetia.essentials.Command.Default.RankCommands;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BackCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders get no reply, and the method returns true on every path, so Bukkit
        // never prints the usage text.
        if (sender instanceof Player) {
            final Player player = (Player) sender;
            // getKeys(true) lists nested paths as well, so this path is present once any field
            // under the death-location section has been written.
            if (DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".death-location")) {
                final Location location = new Location(Bukkit.getWorld(DataConfig.get().getString(player.getUniqueId() + ".death-location.world")),
                        DataConfig.get().getDouble(player.getUniqueId() + ".death-location.x"),
                        DataConfig.get().getDouble(player.getUniqueId() + ".death-location.y"),
                        DataConfig.get().getDouble(player.getUniqueId() + ".death-location.z"),
                        (float) DataConfig.get().getDouble(player.getUniqueId() + ".death-location.yaw"),
                        (float) DataConfig.get().getDouble(player.getUniqueId() + ".death-location.pitch")
                );
                // The target chunk is loaded before the 20-tick delay so the location sits in a
                // loaded chunk when the player is moved.
                location.getChunk().load();
                Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        player.teleport(location);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-back")));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-back-death")));
                        // Clearing the section after the teleport makes the death location
                        // single-use, and DataConfig.save persists the removal immediately.
                        DataConfig.get().set(player.getUniqueId() + ".death-location", null);
                        DataConfig.save();
                    }
                }, 20L);
            } else if (DataConfig.get().getString(player.getUniqueId() + ".last-location.world") != null) {
                final Location location = new Location(Bukkit.getWorld(DataConfig.get().getString(player.getUniqueId() + ".last-location.world")),
                        DataConfig.get().getDouble(player.getUniqueId() + ".last-location.x"),
                        DataConfig.get().getDouble(player.getUniqueId() + ".last-location.y"),
                        DataConfig.get().getDouble(player.getUniqueId() + ".last-location.z"),
                        (float) DataConfig.get().getDouble(player.getUniqueId() + ".last-location.yaw"),
                        (float) DataConfig.get().getDouble(player.getUniqueId() + ".last-location.pitch")
                );
                location.getChunk().load();
                Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        player.teleport(location);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-back")));
                    }
                }, 20L);
            }
        }
        return true;
    }
}
