/*
 * Teleports the calling player to the spawn point kept in the locations config under the top-level
 * "spawn" section, which SetspawnCommand writes. World name, coordinates, yaw and pitch are read
 * back into a Location, and its chunk is loaded at once. The teleport and the confirmation message
 * run 20 ticks later on the scheduler. Senders that are not players get no reply.
 */
package net.veldetia.essentials.Command.Default;

import net.veldetia.essentials.Config.LocationsConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// getKeys(false) returns only top-level keys, so a "spawn" section counts as set even
			// if a sub-key is missing; a missing coordinate reads as 0.0.
			if (LocationsConfig.get().getKeys(false).contains("spawn")) {
				// Bukkit.getWorld returns null when the saved world isn't loaded.
				Location location = new Location(Bukkit.getWorld(LocationsConfig.get().getString("spawn.world")),
						LocationsConfig.get().getDouble("spawn.x"),
						LocationsConfig.get().getDouble("spawn.y"),
						LocationsConfig.get().getDouble("spawn.z"),
						(float) LocationsConfig.get().getDouble("spawn.yaw"),
						(float) LocationsConfig.get().getDouble("spawn.pitch"));
				// The destination chunk is loaded now, ahead of the delayed teleport that follows.
				location.getChunk().load();
				// The anonymous Runnable captures player and location; the 20 is a delay in server
				// ticks.
				Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
					public void run() {
						player.teleport(location);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
								MessageConfig.get().getString("command-spawn")));
					}
				}, 20);
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						MessageConfig.get().getString("command-spawn-not-set")));
			}
		}
		// Returning true stops Bukkit from printing the command's usage text, even for the
		// console, which gets nothing.
		return true;
	}

}
