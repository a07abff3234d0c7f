/*
 * Records the calling player's current world name, coordinates, yaw and pitch under "spawn" in the
 * locations config, then saves it. SpawnCommand, and WarpCommand through the same key, read these
 * values back. The console is refused.
 */
package net.veldetia.essentials.Command.Admin.Spawn;

import net.veldetia.essentials.Config.LocationsConfig;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetspawnCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The pattern-matching instanceof binds player only when the sender is a player.
		if (!(sender instanceof Player player)) {
			sender.sendMessage("only players can execute this command.");
			return true;
		}
		LocationsConfig.get().set("spawn.world", player.getLocation().getWorld().getName());
		LocationsConfig.get().set("spawn.x", player.getLocation().getX());
		LocationsConfig.get().set("spawn.y", player.getLocation().getY());
		LocationsConfig.get().set("spawn.z", player.getLocation().getZ());
		// Yaw and pitch are stored as floats; readers fetch them with getDouble and cast back to
		// float.
		LocationsConfig.get().set("spawn.yaw", player.getLocation().getYaw());
		LocationsConfig.get().set("spawn.pitch", player.getLocation().getPitch());
		LocationsConfig.save();
		player.sendMessage(ChatColor.translateAlternateColorCodes('&',
				MessageConfig.get().getString("command-setspawn")));
		return true;
	}

}
