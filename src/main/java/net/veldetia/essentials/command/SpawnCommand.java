/*
 * Teleports a player to the location stored under "spawn" in LocationConfig. It rebuilds that
 * location from a world name, x/y/z, yaw and pitch, in the layout SetSpawnCommand writes.
 */
package net.veldetia.essentials.command;

import net.veldetia.essentials.config.LocationConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player p) {
            // Only the presence of the top-level spawn section is checked; a missing field reads
            // as 0, or as a null world name.
            if (LocationConfig.get().getKeys(false).contains("spawn")) {
                // Yaw and pitch are read with getDouble and narrowed to float for the Location
                // constructor's world, x, y, z, yaw, pitch order.
                Location spawn = new Location((Bukkit.getWorld(LocationConfig.get().getString("spawn.world"))), LocationConfig.get().getDouble("spawn.x"), LocationConfig.get().getDouble("spawn.y"), LocationConfig.get().getDouble("spawn.z"), (float) LocationConfig.get().getDouble("spawn.yaw"), (float) LocationConfig.get().getDouble("spawn.pitch"));
                // The target chunk is loaded before the teleport.
                spawn.getChunk().load();
                p.teleport(spawn);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Teleporting &fSpawn&6."));
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSpawn has not been set."));
            }
        } else {
            sender.sendMessage("only players can execute this command.");
        }
        return true;
    }
}
