/*
 * Withdraws the sender's pending outgoing teleport request. It stops the scheduled task whose id
 * was stored with the request, tells the target if they are online, then clears the request keys
 * on both players so neither side keeps a stale entry.
 */
package net.veldetia.essentials.command.tpa;

import java.util.UUID;

import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpCancelCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Nothing happens, and nothing is said, unless the sender has a stored task id.
			if (PlayerConfig.get().getKeys(true).contains(player.getUniqueId() + ".tpa-task-id")) {
				Bukkit.getScheduler().cancelTask(PlayerConfig.get().getInt(player.getUniqueId() + ".tpa-task-id"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You cancel tpa request."));
				// The sent-request key holds the target's UUID as a string.
				UUID targetId = UUID.fromString(PlayerConfig.get().getString(player.getUniqueId() + ".tpa-request-sent"));
				Player target = Bukkit.getPlayer(targetId);
				// The target may have logged off since; then only the keys are cleared.
				if (target != null) {
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', player.getName() + "&c cancel tpa request."));
				}
				PlayerConfig.get().set(player.getUniqueId() + ".tpa-request-sent", null);
				PlayerConfig.get().set(player.getUniqueId() + ".tpa-task-id", null);
				// The target's incoming-request key is cleared too, keeping the two sides' entries
				// in step.
				PlayerConfig.get().set(targetId + ".tpa-request-from", null);
				PlayerConfig.save();
			}
		}
		return true;
	}
}
