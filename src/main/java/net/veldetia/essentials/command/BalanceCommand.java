/*
 * Shows a player their own balance, or, with essentials.balance.others, the balance of a named
 * player, both formatted through Economy.getFormat. A name counts as known only if its UUID string
 * is a top-level key in PlayerConfig.
 */
package net.veldetia.essentials.command;

import net.veldetia.essentials.command.economy.Economy;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BalanceCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The sender must be a player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player p = (Player) sender;
        if (args.length == 0) {
            // The raw value comes from Economy.getEconomy by UUID and is formatted before display.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Balance: &a$" + Economy.getFormat(Economy.getEconomy(p.getUniqueId()))));
        } else if (args.length == 1) {
            // Without this permission, or with two or more arguments, nothing is sent and the
            // command still returns true.
            if (p.hasPermission("essentials.balance.others")) {
                // getOfflinePlayer(name) yields a UUID even for names that never joined, so this
                // key check is what decides whether the player is known.
                if (PlayerConfig.get().getKeys(false).contains(Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString())) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Bukkit.getOfflinePlayer(args[0]).getName() + " &6balance: &a$" + Economy.getFormat(Economy.getEconomy(Bukkit.getOfflinePlayer(args[0]).getUniqueId()))));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', args[0] + "&c is either offline, or has never joined."));
                }
            }
        }
        // Returning true on every path means Bukkit never prints the usage message.
        return true;
    }
}
