/*
 * Lets a player teleport back either to a saved death location or to a last location supplied by
 * Settings. A stored death location takes priority but is used only with the death permission, and
 * it is deleted once used. Each branch loads the destination chunk before teleporting and sends a
 * colour-coded message, and later calls fall back to the last location.
 */
package net.veldetia.essentials.command.rank;

import net.veldetia.essentials.config.PlayerConfig;
import net.veldetia.essentials.settings.Settings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BackCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Senders that are not players, such as the console, fall through and get no reply.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("essentials.back.death")) {
				// getKeys(true) lists nested paths, so the section key itself appears whenever any
				// death-location field was stored.
				if (PlayerConfig.get().getKeys(true).contains(player.getUniqueId() + ".death-location")) {
					// The location is rebuilt from six stored fields; the world is looked up by
					// its stored name, and yaw and pitch are read as doubles and narrowed to
					// float.
					Location location = new Location(Bukkit.getWorld(PlayerConfig.get().getString(player.getUniqueId() + ".death-location.world")), PlayerConfig.get().getDouble(player.getUniqueId() + ".death-location.x"), PlayerConfig.get().getDouble(player.getUniqueId() + ".death-location.y"), PlayerConfig.get().getDouble(player.getUniqueId() + ".death-location.z"), (float) PlayerConfig.get().getDouble(player.getUniqueId() + ".death-location.yaw"), (float) PlayerConfig.get().getDouble(player.getUniqueId() + ".death-location.pitch"));
					location.getChunk().load();
					player.teleport(location);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Teleporting to &fDeath Location"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Death location removed"));
					// Setting the section to null removes it, so the next use falls back to the
					// last location.
					PlayerConfig.get().set(player.getUniqueId() + ".death-location", null);
					PlayerConfig.save();
				} else {
					Settings.getLastLocation(player).getChunk().load();
					player.teleport(Settings.getLastLocation(player));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Teleporting &fBack"));
				}
			} else {
				// Without the death permission a stored death location is ignored even if present.
				Settings.getLastLocation(player).getChunk().load();
				player.teleport(Settings.getLastLocation(player));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Teleporting &fBack"));
			}
		}
		// Returning true in every case means Bukkit never prints the command's usage text.
		return true;
	}
}
