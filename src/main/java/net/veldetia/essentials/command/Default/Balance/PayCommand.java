/*
 * Moves emerald or diamond currency from the sending player to another player named by the first
 * argument, in the form name, currency, amount. The amount must parse as an int, the target must
 * have a record in PlayerConfig, and the sender must hold at least the amount in the chosen
 * currency. The target is credited before the sender is debited. The sender always gets a
 * confirmation, and the target gets a notice when online. Tab completion offers currencies and
 * sample amounts.
 */
package net.veldetia.essentials.Command.Default.Balance;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders get no reply, and the method still returns true, so Bukkit never
        // prints the command's usage line.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Only zero or exactly three arguments do anything. Any other count, or an unknown
            // currency name after the amount and name checks below, returns without a message.
            if (args.length == 0) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cusage: &f/pay name emerald amount"));
                return true;
            } else if (args.length == 3) {
                // the amount must be a whole number
                try {
                    // The parsed value is discarded. This call only rejects non-integers such as
                    // 2.5, or values beyond int range, before any account is touched.
                    Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cusage: &f/pay name emerald amount"));
                    return true;
                }
                // a name with no record in PlayerConfig has never joined, so it has no account
                if (!PlayerConfig.get().getKeys(false).contains(Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString())) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',args[0] + "&c has never joined."));
                    return true;
                }
                if (args[1].equalsIgnoreCase("diamond")) {
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                    // negative amounts would move currency from the target to the sender
                    if (Integer.parseInt(args[2]) >= 0 && Integer.parseInt(args[2]) <= Currency.getPoints(player)) {
                        // Credit comes first and debit second. Both use the same parsed amount, so
                        // the total across the two players is unchanged.
                        Currency.addPoints(target, Double.parseDouble(args[2]));
                        Currency.removePoints(player, Double.valueOf(args[2]));
                        // When the target is online both sides are told. The target's message
                        // fills {0} with the sender's name and {1} with the formatted amount, the
                        // reverse order of the sender's message.
                        if (target.isOnline()) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-pay-diamond"),Currency.getFormat(Double.valueOf(args[2])),target.getName())));
                            Bukkit.getPlayerExact(args[0]).sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-pay-diamond-target"),player.getName(),Currency.getFormat(Double.valueOf(args[2])))));
                        } else {
                            // An offline target still receives the currency; only the sender is
                            // told.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-pay-diamond-while-target-offline"),Currency.getFormat(Double.valueOf(args[2])),target.getName())));
                        }
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-pay-diamond-not-enough-currency")));
                    }
                } else if (args[1].equalsIgnoreCase("emerald")) {
                    // negative amounts would move currency from the target to the sender
                    if (Integer.parseInt(args[2]) >= 0 && Integer.parseInt(args[2]) <= Currency.getEconomy(player)) {
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                        Currency.addEconomy(target, Double.parseDouble(args[2]));
                        Currency.removeEconomy(player, Double.valueOf(args[2]));
                        if (target.isOnline()) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-pay-emerald"),Currency.getFormat(Double.valueOf(args[2])),target.getName())));
                            Bukkit.getPlayerExact(args[0]).sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-pay-emerald-target"),player.getName(),Currency.getFormat(Double.valueOf(args[2])))));
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-pay-emerald-while-target-offline"),Currency.getFormat(Double.valueOf(args[2])),target.getName())));
                        }
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-pay-emerald-not-enough-currency")));
                    }
                }
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // The first argument returns null, so Bukkit offers its default online player names.
        // Positions two and three offer currencies and amounts regardless of what was typed.
        if (args.length == 2) {
            List<String> arguments = new ArrayList<>();
            arguments.add("emerald");
            arguments.add("diamond");
            return arguments;
        } else if (args.length == 3) {
            List<String> arguments = new ArrayList<>();
            arguments.add("16");
            arguments.add("32");
            arguments.add("64");
            return arguments;
        }
        return null;
    }
}
