/*
 * Lets a player lower their max-homes limit in exchange for buy-home.home-refund per home,
 * credited to the economy balance. A sale is refused when the remaining limit would fall below the
 * number of homes the player has stored. Selling shares the buy-home.enable flag with buying and
 * validates the count the same way.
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

public class HomesSellCommand extends HomesSubCommand {
    @Override
    public String getName() {
        return "sell";
    }

    @Override
    public String getDescription() {
        return "sell homes";
    }

    @Override
    public String getSyntax() {
        return "/homes sell amount";
    }

    @Override
    public void perform(Player player, String[] args) {
        // "/homes sell" without a count shows the per-home refund, even when selling is disabled.
        if (args.length == 1) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-homes-sell"),
                    Currency.getFormat(Config.get().getDouble("buy-home.home-refund")))));
        } else if (args.length == 2) {
            if (Config.get().getBoolean("buy-home.enable")) {
                try {
                    // Zero or negative counts return without any message.
                    if (Integer.parseInt(args[1]) <= 0) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    // A count that is not a whole number gets the refund message again.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-homes-sell"),
                            Currency.getFormat(Config.get().getDouble("buy-home.home-refund")))));
                    return;
                }
                // Players with no homes section count as 0 homes instead of reading a section that
                // does not exist.
                int homes = DataConfig.get().isConfigurationSection(player.getUniqueId() + ".homes") ? DataConfig.get().getConfigurationSection(player.getUniqueId() + ".homes").getKeys(false).size() : 0;
                // Refuses the sale if the stored homes exceed the limit left after selling. With
                // max 5 and 4 homes, selling 2 leaves 3 and is refused, while selling 1 leaves 4
                // and is allowed.
                if (homes > DataConfig.get().getInt(player.getUniqueId() + ".max-homes") - Integer.parseInt(args[1])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-homes-sell-homes-used")));
                } else {
                    // The limit is lowered and saved before the refund is credited.
                    DataConfig.get().set(player.getUniqueId() + ".max-homes", DataConfig.get().getInt(player.getUniqueId() + ".max-homes") - Integer.parseInt(args[1]));
                    DataConfig.save();
                    // The refund is the per-home refund times the count, for example 250 × 2 =
                    // 500.
                    Currency.addEconomy(player, (Config.get().getDouble("buy-home.home-refund") * Double.parseDouble(args[1])));
                    // Unlike the buy confirmation, this message shows the total refund alongside
                    // the count.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(
                            MessageConfig.get().getString("command-homes-sell-homes"), args[1],
                            Currency.getFormat(Config.get().getDouble("buy-home.home-refund") * Double.parseDouble(args[1])))));
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-homes-sell-disabled")));
            }
        }
    }
}
