/*
 * Deletes a named warp from LocationConfig and saves, refusing the name spawn. Tab completion
 * offers every top-level key.
 */
package net.veldetia.essentials.command.admin.warp;

import java.util.List;
import java.util.stream.Collectors;

import net.veldetia.essentials.config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class DelWarpCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player p)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        if (args.length == 1) {
            // The spawn test ignores case, so "Spawn" is refused too, while the existence test
            // below is case-sensitive.
            if (args[0].equalsIgnoreCase("spawn")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou cannot delete&f spawn&c location"));
            } else if (LocationConfig.get().getKeys(false).contains(args[0])) {
                // warps are stored at the top level under their name
                LocationConfig.get().set(args[0], null);
                // Setting the name to null drops the whole section with all six fields, and the
                // save writes that out.
                LocationConfig.save();
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Warp &f" + args[0] + "&6 has been deleted"));
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cWarp &f" + args[0] + "&c does not exist"));
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Completion applies only to the first argument; null lets Bukkit use its default.
        if (args.length == 1 && !LocationConfig.get().getKeys(false).isEmpty()) {
            // The list includes spawn even though deleting it is refused.
            return LocationConfig.get().getKeys(false).stream().collect(Collectors.toList());
        }
        return null;
    }
}
