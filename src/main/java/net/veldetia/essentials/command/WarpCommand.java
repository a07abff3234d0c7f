/*
 * Teleports a player to a named location in LocationConfig and tab-completes names from its
 * top-level keys. Every top-level key is treated as a location, so spawn is both offered and
 * reachable here.
 */
package net.veldetia.essentials.command;

import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.config.LocationConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player p) {
            // Only exactly one argument does anything; with none or several, the player gets no
            // message.
            if (args.length == 1) {
                // Membership is checked against the top-level keys. "spawn" passes too, since it
                // is stored with the same world/x/y/z/yaw/pitch layout as warps.
                if (LocationConfig.get().getKeys(false).contains(args[0])) {
                    // Paths are built as "<name>.world", "<name>.x" and so on, the layout
                    // SetWarpCommand.setLocation writes. The name is matched as typed, so "Home"
                    // does not find "home".
                    Location location = new Location((Bukkit.getWorld(LocationConfig.get().getString(args[0] + ".world"))), LocationConfig.get().getDouble(args[0] + ".x"), LocationConfig.get().getDouble(args[0] + ".y"), LocationConfig.get().getDouble(args[0] + ".z"), (float) LocationConfig.get().getDouble(args[0] + ".yaw"), (float) LocationConfig.get().getDouble(args[0] + ".pitch"));
                    // The chunk is loaded before teleporting.
                    location.getChunk().load();
                    p.teleport(location);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Teleporting to &f" + args[0] + "&6."));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cLocation &f" + args[0] + "&c does not exist."));
                }
            }
        } else {
            sender.sendMessage("only players can execute this command.");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Completions are given only for the first argument and only when some key exists.
        // Otherwise null lets Bukkit fall back to its default completion.
        if (args.length == 1 && !LocationConfig.get().getKeys(false).isEmpty()) {
            // Every key is added whatever the player has typed so far.
            List<String> locationsReturn = new ArrayList<>();
            for (String location : LocationConfig.get().getKeys(false)) {
                locationsReturn.add(location);
            }
            return locationsReturn;
        }
        return null;
    }
}
