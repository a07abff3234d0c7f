/*
 * Saves the player's current world, coordinates, yaw and pitch as a named home under
 * "<uuid>.homes.<name>" in the data config, the same layout HomeCommand reads back. With no
 * argument the home is saved as "home", and with one argument that argument is the name. More
 * arguments save nothing. The per-player limit in "<uuid>.max-homes" is only enforced once a homes
 * section exists, so a player's first home is always saved. Tab completion suggests the names
 * already stored.
 */
package net.veldetia.essentials.Command.Default.Sethome;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class SethomeCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 0) {
            // isConfigurationSection is false for a player who has never saved a home, which sends
            // them to the unchecked branch below.
            if (DataConfig.get().isConfigurationSection(player.getUniqueId() + ".homes")) {
                // This counts existing keys without checking whether the name is already taken, so
                // at the limit even re-saving an existing home is refused. For example, max-homes
                // 3 with homes "home" and "base" gives 2 < 3 and the save goes ahead; an unset
                // max-homes reads as 0, so any further save is refused.
                if (DataConfig.get().getConfigurationSection(player.getUniqueId() + ".homes").getKeys(false).size() < DataConfig.get().getInt(player.getUniqueId() + ".max-homes")) {
                    Location location = player.getLocation();
                    // The world is stored by name, and HomeCommand turns it back into a world with
                    // Bukkit.getWorld when teleporting.
                    DataConfig.get().set(player.getUniqueId() + ".homes.home.world", location.getWorld().getName());
                    DataConfig.get().set(player.getUniqueId() + ".homes.home.x", location.getX());
                    DataConfig.get().set(player.getUniqueId() + ".homes.home.y", location.getY());
                    DataConfig.get().set(player.getUniqueId() + ".homes.home.z", location.getZ());
                    DataConfig.get().set(player.getUniqueId() + ".homes.home.yaw", location.getYaw());
                    DataConfig.get().set(player.getUniqueId() + ".homes.home.pitch", location.getPitch());
                    // One save after all six values are set writes the whole home together.
                    DataConfig.save();
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-sethome"), "home")));
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-sethome-reached-limit")));
                }
            } else {
                // No limit is checked on this path, so the first home is saved even when max-homes
                // is 0 or unset.
                Location location = player.getLocation();
                DataConfig.get().set(player.getUniqueId() + ".homes.home.world", location.getWorld().getName());
                DataConfig.get().set(player.getUniqueId() + ".homes.home.x", location.getX());
                DataConfig.get().set(player.getUniqueId() + ".homes.home.y", location.getY());
                DataConfig.get().set(player.getUniqueId() + ".homes.home.z", location.getZ());
                DataConfig.get().set(player.getUniqueId() + ".homes.home.yaw", location.getYaw());
                DataConfig.get().set(player.getUniqueId() + ".homes.home.pitch", location.getPitch());
                DataConfig.save();
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-sethome"), "home")));
            }
        } else if (args.length == 1){
            // A dot would split the name into nested config levels, so such names are refused;
            // returning false makes Bukkit show the command's usage message.
            if (args[0].indexOf('.') >= 0) {
                return false;
            }
            if (DataConfig.get().isConfigurationSection(player.getUniqueId() + ".homes")) {
                if (DataConfig.get().getConfigurationSection(player.getUniqueId() + ".homes").getKeys(false).size() < DataConfig.get().getInt(player.getUniqueId() + ".max-homes")) {
                    Location location = player.getLocation();
                    // Setting an existing name overwrites its six fields, so re-saving a home
                    // moves it rather than adding another.
                    DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".world", location.getWorld().getName());
                    DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".x", location.getX());
                    DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".y", location.getY());
                    DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".z", location.getZ());
                    DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".yaw", location.getYaw());
                    DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".pitch", location.getPitch());
                    DataConfig.save();
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-sethome"), args[0])));
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-sethome-reached-limit")));
                }
            } else {
                Location location = player.getLocation();
                DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".world", location.getWorld().getName());
                DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".x", location.getX());
                DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".y", location.getY());
                DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".z", location.getZ());
                DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".yaw", location.getYaw());
                DataConfig.get().set(player.getUniqueId() + ".homes." + args[0] + ".pitch", location.getPitch());
                DataConfig.save();
                // The confirmation echoes the name exactly as the player typed it.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-sethome"), args[0])));
            }
        }
        // Argument counts other than 0 or 1 reach this point without saving anything.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        Player player = (Player) sender;
        if (args.length == 1) {
            // Only the homes section's direct keys are suggested, so a player can pick an existing
            // name to overwrite that home.
            ConfigurationSection homes = DataConfig.get().getConfigurationSection(player.getUniqueId() + ".homes");
            if (homes == null) {
                return new ArrayList<>();
            }
            return homes.getKeys(false).stream().collect(Collectors.toList());
        }
        // Null for later arguments leaves completion to Bukkit's default handling.
        return null;
    }
}
