package net.veldetia.essentials.Command.Admin.Eco.Sub;

import java.text.MessageFormat;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Command.Admin.Eco.EcoSubCommand;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class EcoRemove extends EcoSubCommand {

	@Override
	public String getName() {
		return "remove";
	}

	@Override
	public String getDescription() {
		return "remove eco from player account";
	}

	@Override
	public String getSyntax() {
		return "/eco remove target eco amount";
	}

	@Override
	public void perform(Player player, String[] args) {
		if (args.length < 4 || !args[3].matches("-?\\d+(\\.\\d+)?")) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6usage: &f/eco remove player emerald amount"));
			return;
		}
		// Any name resolves here, so the removal runs even for a player who never joined.
		OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
		// only notify the target when they are online
		Player onlineTarget = Bukkit.getPlayerExact(args[1]);
		// Expects four arguments: args[1] is the target, args[2] the currency and args[3] a number
		// parsed as a double. Fewer arguments or a non-numeric amount got the usage line above. Any
		// currency other than emerald or diamond does nothing and sends no reply.
		if (args[2].equalsIgnoreCase("emerald")) {
			Currency.removeEconomy(target, Double.parseDouble(args[3]));
			// Sender message: {0} is the amount and {1} the target. The target message reverses
			// this, with {0} the sender and {1} the amount.
			player.sendMessage(
					ChatColor.translateAlternateColorCodes('&',
							MessageFormat.format(
									MessageConfig.get()
											.getString("command-eco-remove-economy"),
									Currency.getFormat(Double.parseDouble(args[3])), target.getName())));
			if (onlineTarget != null) {
				onlineTarget.sendMessage(ChatColor
						.translateAlternateColorCodes('&', MessageFormat
								.format(MessageConfig.get().getString("command-eco-remove-economy-target"),
										player.getName(), Currency.getFormat(Double.parseDouble(args[3])))));
			}
		} else if (args[2].equalsIgnoreCase("diamond")) {
			Currency.removePoints(target, Double.parseDouble(args[3]));
			player.sendMessage(
					ChatColor.translateAlternateColorCodes('&',
							MessageFormat.format(
									MessageConfig.get().getString("command-eco-remove-points"),
									Currency.getFormat(Double.parseDouble(args[3])), target.getName())));
			if (onlineTarget != null) {
				onlineTarget.sendMessage(ChatColor
						.translateAlternateColorCodes('&', MessageFormat
								.format(MessageConfig.get().getString("command-eco-remove-points-target"),
										player.getName(), Currency.getFormat(Double.parseDouble(args[3])))));
			}
		}
	}

}
