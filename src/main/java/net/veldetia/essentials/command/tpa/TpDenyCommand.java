/*
 * Rejects the teleport request waiting on the sender, working from the receiver's side of the same
 * keys the cancel command uses. The requester's UUID comes from the sender's incoming-request key.
 * The task id is read from under that requester. After the notices, the requester's two keys and
 * the sender's one are cleared and saved.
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

public class TpDenyCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Only a pending incoming request triggers anything; otherwise the command is silent.
			if (PlayerConfig.get().getKeys(true).contains(player.getUniqueId() + ".tpa-request-from")) {
				UUID targetId = UUID.fromString(PlayerConfig.get().getString(player.getUniqueId() + ".tpa-request-from"));
				Player target = Bukkit.getPlayer(targetId);
				// The task id is stored under the requester, not the receiver, so it is read by
				// the requester's UUID.
				Bukkit.getScheduler().cancelTask(PlayerConfig.get().getInt(targetId + ".tpa-task-id"));
				// The requester may have logged off since; the keys are cleared all the same.
				if (target == null) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat player is not online."));
				} else {
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', player.getName() + "&c denied your tpa request."));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You denied tpa request from &f" + target.getName() + "&6."));
				}
				// Clearing both players' keys mirrors the cancel command, so neither can act on
				// the request again.
				PlayerConfig.get().set(targetId + ".tpa-request-sent", null);
				PlayerConfig.get().set(targetId + ".tpa-task-id", null);
				PlayerConfig.get().set(player.getUniqueId() + ".tpa-request-from", null);
				PlayerConfig.save();
			}
		}
		return true;
	}
}
