/*
 * Lets a player raise their max-homes limit by paying buy-home.home-cost per home from the economy
 * balance. With only "buy" it shows the per-home price; with a count it validates the count,
 * checks funds, raises max-homes in the data config, saves it and then deducts the total cost.
 * Purchases require buy-home.enable, while the price message is shown regardless.
 */
package net.veldetia.essentials.Command.Default.Homes.Sub;

import java.text.MessageFormat;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Command.Default.Homes.HomesSubCommand;
import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HomesBuyCommand extends HomesSubCommand {
    @Override
    public String getName() {
        return "buy";
    }

    @Override
    public String getDescription() {
        return "buy homes";
    }

    @Override
    public String getSyntax() {
        return "/homes buy amount";
    }

    @Override
    public void perform(Player player, String[] args) {
        // args[0] is "buy", so this is "/homes buy" with no count; the price is shown even when
        // buying is disabled.
        if (args.length == 1) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-homes-buy"),
                    Currency.getFormat(Config.get().getDouble("buy-home.home-cost")))));
        } else if (args.length == 2) {
            // More than two arguments falls through both branches and does nothing.
            if (Config.get().getBoolean("buy-home.enable")) {
                try {
                    // Zero or negative counts return without any message.
                    if (Integer.parseInt(args[1]) <= 0) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    // A count that is not a whole number gets the price message again.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-homes-buy"),
                            Currency.getFormat(Config.get().getDouble("buy-home.home-cost")))));
                    return;
                }
                // The total cost is the per-home cost times the count, for example 500 × 3 = 1500
                // against the economy balance; a balance exactly equal to the total is enough.
                if (Config.get().getDouble("buy-home.home-cost") * Double.parseDouble(args[1]) > Currency.getEconomy(player)) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-homes-buy-not-enough-currency")));
                } else {
                    // A missing max-homes value reads as 0, so a first purchase of 2 sets the
                    // limit to 2.
                    DataConfig.get().set(player.getUniqueId() + ".max-homes", DataConfig.get().getInt(player.getUniqueId() + ".max-homes") + Integer.parseInt(args[1]));
                    // The new limit is saved to disk before the balance is charged.
                    DataConfig.save();
                    Currency.removeEconomy(player, (Config.get().getDouble("buy-home.home-cost") * Double.parseDouble(args[1])));
                    // The message receives the count as typed and the per-home price, not the
                    // total paid.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(
                            MessageConfig.get().getString("command-homes-buy-amount"), args[1],
                            Currency.getFormat(Config.get().getDouble("buy-home.home-cost")))));
                    // Reports the new limit read back from the data config.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(
                            MessageConfig.get().getString("command-homes-buy-aftermath"),
                            DataConfig.get().getInt(player.getUniqueId() + ".max-homes"))));
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-homes-buy-disabled")));
            }
        }
    }
}
