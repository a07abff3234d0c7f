/*
 * Stores the sending player's world name, coordinates, yaw and pitch under "spawn" in
 * LocationConfig. SpawnCommand and WarpCommand read that layout back. Arguments are ignored and
 * any earlier spawn is overwritten.
 */
package net.veldetia.essentials.command.admin;

import net.veldetia.essentials.config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player p) {
            // The world name, not the World object, is stored, and SpawnCommand resolves it again
            // with Bukkit.getWorld.
            LocationConfig.get().set("spawn.world", p.getLocation().getWorld().getName());
            LocationConfig.get().set("spawn.x", p.getLocation().getX());
            LocationConfig.get().set("spawn.y", p.getLocation().getY());
            LocationConfig.get().set("spawn.z", p.getLocation().getZ());
            // Yaw and pitch are written as floats.
            LocationConfig.get().set("spawn.yaw", p.getLocation().getYaw());
            LocationConfig.get().set("spawn.pitch", p.getLocation().getPitch());
            // One save after all six writes puts the whole spawn section on disk together.
            LocationConfig.save();
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Spawn set"));
        } else {
            sender.sendMessage("only players can execute this command.");
        }
        return true;
    }
}
