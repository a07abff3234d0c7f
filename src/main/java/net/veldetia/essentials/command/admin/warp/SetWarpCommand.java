/*
 * Creates or moves a named warp to the sender's current position, stored as world, x, y, z, yaw
 * and pitch under that name in LocationConfig. The name spawn, in any case, is left to /setspawn.
 * The static setLocation does the writing and saves once.
 */
package net.veldetia.essentials.command.admin.warp;

import java.util.List;
import java.util.stream.Collectors;

import net.veldetia.essentials.config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor, TabCompleter
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player p)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        // Only exactly one argument acts; anything else returns silently.
        if (args.length == 1) {
            // Nothing is written for spawn; the message just depends on whether a spawn section
            // already exists.
            if (args[0].equalsIgnoreCase("spawn")) {
                if (LocationConfig.get().getKeys(false).contains("spawn")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSpawn location has already been set"));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou have to type&f /setspawn&c instead"));
                }
            } else if (LocationConfig.get().getKeys(true).contains(args[0])) {
                SetWarpCommand.setLocation(args, p.getLocation());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Warp &f" + args[0] + "&6 has been relocated"));
            } else {
                SetWarpCommand.setLocation(args, p.getLocation());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Warp &f" + args[0] + "&6 has been created"));
            }
        }

        return true;
    }
    /**
     * Writes under args[0] only, overwriting any fields already there. Since '.' separates paths,
     * a name like "a.b" stores its fields under section a, in subsection b. location.getWorld()
     * must be non-null.
     */
    public static void setLocation(String[] args, Location location) {
        LocationConfig.get().set(args[0] + ".world", location.getWorld().getName());
        LocationConfig.get().set(args[0] + ".x", location.getX());
        LocationConfig.get().set(args[0] + ".y", location.getY());
        LocationConfig.get().set(args[0] + ".z", location.getZ());
        LocationConfig.get().set(args[0] + ".yaw", location.getYaw());
        LocationConfig.get().set(args[0] + ".pitch", location.getPitch());
        LocationConfig.save();
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Unlike the other completers there is no argument-count check, so every argument position
        // is offered the key list.
        if (!LocationConfig.get().getKeys(false).isEmpty()) {
            return LocationConfig.get().getKeys(false).stream().collect(Collectors.toList());
        }
        return null;
    }
}
