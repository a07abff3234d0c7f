/*
 * Teleports a player to one of their saved homes or to their bed spawn, and offers tab completion
 * of those names. With no argument the home named "home" is used, and one argument picks either
 * "bed" or a named home. Any other argument count does nothing. Homes are read from
 * "<uuid>.homes.<name>" in the data config, their chunk is loaded, and the teleport and
 * confirmation run 20 ticks later on the scheduler. Tab completion lists the same section's
 * top-level keys, with "bed" appended when a bed teleport would be accepted.
 */
package net.veldetia.essentials.Command.Default.Sethome;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 0) {
            // getKeys(true) returns nested paths, so "<uuid>.homes.home" is present once that
            // home's fields have been saved.
            if (DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".homes.home")) {
                final Location location = new Location(Bukkit.getWorld(DataConfig.get().getString(player.getUniqueId() + ".homes.home.world")),
                        DataConfig.get().getDouble(player.getUniqueId() + ".homes.home.x"),
                        DataConfig.get().getDouble(player.getUniqueId() + ".homes.home.y"),
                        DataConfig.get().getDouble(player.getUniqueId() + ".homes.home.z"),
                        (float) DataConfig.get().getDouble(player.getUniqueId() + ".homes.home.yaw"),
                        (float) DataConfig.get().getDouble(player.getUniqueId() + ".homes.home.pitch")
                );
                // Loading the chunk before the 20-tick delay puts the stored location in a loaded
                // chunk when the teleport runs.
                location.getChunk().load();
                Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        player.teleport(location);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-home"), "home")));
                    }
                }, 20L);
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-home-does-not-exist"), "home")));
            }
        } else if (args.length == 1) {
            // The bed check comes before named homes and ignores case, so a saved home called
            // "bed" or "Bed" can never be reached through this command.
            if (args[0].equalsIgnoreCase("bed")) {
                // A known bed spawn and the essentials.home.bed permission are both required;
                // failing either gives the same does-not-exist message as a missing home.
                if ((player.getBedSpawnLocation() != null) && (player.hasPermission("essentials.home.bed"))) {
                    Location location = player.getBedSpawnLocation();
                    // The player's current pitch and yaw are copied onto the bed location so they
                    // keep facing the same way after the teleport.
                    location.setPitch(player.getLocation().getPitch());
                    location.setYaw(player.getLocation().getYaw());
                    player.getBedSpawnLocation().getChunk().load();
                    Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            player.teleport(location);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-home"), args[0])));
                        }
                    }, 20L);
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-home-does-not-exist"), args[0])));
                }
            } else {
                // Names containing a dot are rejected because the dot separates path levels, so
                // "a.b" would look up a nested key instead of a home; SethomeCommand refuses such
                // names for the same reason.
                if (args[0].indexOf('.') < 0 && DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".homes." + args[0])) {
                    final Location location = new Location(Bukkit.getWorld(DataConfig.get().getString(player.getUniqueId() + ".homes." + args[0] + ".world")),
                            DataConfig.get().getDouble(player.getUniqueId() + ".homes." + args[0] + ".x"),
                            DataConfig.get().getDouble(player.getUniqueId() + ".homes." + args[0] + ".y"),
                            DataConfig.get().getDouble(player.getUniqueId() + ".homes." + args[0] + ".z"),
                            (float) DataConfig.get().getDouble(player.getUniqueId() + ".homes." + args[0] + ".yaw"),
                            (float) DataConfig.get().getDouble(player.getUniqueId() + ".homes." + args[0] + ".pitch")
                    );
                    location.getChunk().load();
                    Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            player.teleport(location);
                            // The confirmation echoes args[0] as the player typed it.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-home"), args[0])));
                        }
                    }, 20L);
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-home-does-not-exist"), args[0])));
                }
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        Player player = (Player) sender;
        if (args.length == 1) {
            ConfigurationSection homes = DataConfig.get().getConfigurationSection(player.getUniqueId() + ".homes");
            // getKeys(false) gives only the direct children of the homes section, one per home
            // name; if the player has no homes section, the list starts empty.
            List<String> list = homes == null ? new ArrayList<>() : homes.getKeys(false).stream().collect(Collectors.toList());
            // The same two conditions that let a bed teleport succeed decide whether "bed" is
            // suggested.
            if (player.hasPermission("essentials.home.bed") && player.getBedSpawnLocation() != null) {
                list.add("bed");
            }
            return list;
        }
        // Arguments after the first get null, leaving completion to Bukkit's default handling.
        return null;
    }
}
