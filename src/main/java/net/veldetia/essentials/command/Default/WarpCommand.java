/*
 * Teleports a player to a named warp and tab-completes warp names. A warp is any top-level section
 * of the locations config holding world, x, y, z, yaw and pitch. Because of this, the "spawn"
 * section written by SetspawnCommand is also listed and usable as a warp. As in SpawnCommand, the
 * chunk is loaded first and the teleport runs 20 ticks later.
 */
package net.veldetia.essentials.Command.Default;

import java.text.MessageFormat;
import java.util.List;
import java.util.stream.Collectors;

import net.veldetia.essentials.Config.LocationsConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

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
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Any argument count other than one gets no reply.
			if (args.length == 1) {
				// args[0] is used directly as the config path prefix, so "/warp arena" reads
				// arena.world, arena.x and so on; the match is case-sensitive.
				if (LocationsConfig.get().getKeys(false).contains(args[0])) {
					// A world that isn't loaded gives a null world.
					Location location = new Location(Bukkit.getWorld(LocationsConfig.get().getString(args[0] + ".world")),
							LocationsConfig.get().getDouble(args[0] + ".x"), LocationsConfig.get().getDouble(args[0] + ".y"),
							LocationsConfig.get().getDouble(args[0] + ".z"), (float) LocationsConfig.get().getDouble(args[0] + ".yaw"),
							(float) LocationsConfig.get().getDouble(args[0] + ".pitch"));
					location.getChunk().load();
					Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
						public void run() {
							player.teleport(location);
							// The warp name is passed to the message as MessageFormat argument
							// {0}.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									MessageFormat.format(MessageConfig.get().getString("command-warp"), args[0])));
						}
					}, 20);
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',
							MessageFormat.format(MessageConfig.get().getString("command-warp-does-not-exist"), args[0])));
				}
			}
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		// Only the first argument is completed.
		if (args.length == 1) {
			// Every top-level key is returned, whatever the player has typed so far.
			return LocationsConfig.get().getKeys(false).stream().collect(Collectors.toList());
		}
		// Returning null lets Bukkit fall back to its default completion of online player names.
		return null;
	}

}
