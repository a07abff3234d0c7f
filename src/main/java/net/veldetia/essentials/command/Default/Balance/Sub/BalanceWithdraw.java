/*
 * Turns balance back into items with "/balance withdraw <diamond|emerald> <count>": args[0] is the
 * subcommand name, args[1] the material and args[2] the count. Diamonds are paid from points and
 * emeralds from the economy balance, each gated by its withdraw flag in the config. The full count
 * is deducted first, the items are added to the inventory, and whatever the inventory could not
 * take is credited back. Two messages then report how many items were handed over and the balance
 * that remains.
 */
package net.veldetia.essentials.Command.Default.Balance.Sub;

import java.text.MessageFormat;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Command.Default.Balance.BalanceSubCommand;
import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BalanceWithdraw extends BalanceSubCommand {
    @Override
    public String getName() {
        return "withdraw";
    }

    @Override
    public String getDescription() {
        return "allows to withdraw emerald or diamonds if enabled";
    }

    @Override
    public String getSyntax() {
        return "/balance withdraw diamond numb";
    }

    @Override
    public void perform(Player player, String[] args) {
        // With fewer than three arguments the method does nothing and sends no message.
        if (args.length > 2) {
            // the amount must be a whole number
            try {
                // The parsed value is only used as a check here; each later use parses the string
                // again, which cannot fail once this passes. A value such as "2.5" or "abc" gets
                // the usage line.
                Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cusage: &f" + getSyntax()));
                return;
            }
            // A material other than diamond or emerald falls through both branches and no message
            // is sent.
            if (args[1].equalsIgnoreCase("diamond")) {
                if (Config.get().getBoolean("withdraw.diamond")) {
                    // Zero and negative counts return without any message.
                    if (Integer.parseInt(args[2]) <= 0) {
                        return;
                    }
                    // The whole-number count is compared with a double balance, so a balance of
                    // 7.5 allows withdrawing at most 7.
                    if (Integer.parseInt(args[2]) <= Currency.getPoints(player)) {
                        // The full requested count is removed before the items are given; the
                        // leftover is re-credited below.
                        Currency.removePoints(player, Double.parseDouble(args[2]));
                        ItemStack itemStack = new ItemStack(Material.DIAMOND);
                        itemStack.setAmount(Integer.parseInt(args[2]));
                        // what doesn't fit in the inventory goes back to the balance
                        double left = player.getInventory().addItem(itemStack).values().stream().mapToInt(ItemStack::getAmount).sum();
                        // Re-crediting the leftover keeps the balance change equal to the number
                        // of items the player actually received.
                        Currency.addPoints(player, left);
                        // The first message reports the delivered amount, requested minus
                        // leftover, for example 100 − 36 = 64.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                MessageFormat.format(MessageConfig.get().getString("command-withdraw-diamond-0"),
                                        Currency.getFormat(Double.parseDouble(args[2]) - left))));
                        // The second message shows the points balance after the leftover has been
                        // credited back.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                MessageFormat.format(MessageConfig.get().getString("command-withdraw-diamond-1"),
                                        Currency.getFormat(Currency.getPoints(player)))));
                    } else {
                        // Sent when the requested count exceeds the current points; nothing is
                        // deducted.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-withdraw-diamond-not-enough-currency")));
                    }
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-withdraw-diamond-disabled")));
                }
            }
            else if (args[1].equalsIgnoreCase("emerald")) {
                // Mirrors the diamond branch, using the emerald flag and the economy balance
                // instead of points.
                if (Config.get().getBoolean("withdraw.emerald")) {
                    if (Integer.parseInt(args[2]) <= 0) {
                        return;
                    }
                    if (Integer.parseInt(args[2]) <= Currency.getEconomy(player)) {
                        Currency.removeEconomy(player, Double.parseDouble(args[2]));
                        ItemStack itemStack = new ItemStack(Material.EMERALD);
                        itemStack.setAmount(Integer.parseInt(args[2]));
                        // what doesn't fit in the inventory goes back to the balance
                        double left = player.getInventory().addItem(itemStack).values().stream().mapToInt(ItemStack::getAmount).sum();
                        // Emeralds that did not fit go back to the economy balance, not to points.
                        Currency.addEconomy(player, left);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                MessageFormat.format(MessageConfig.get().getString("command-withdraw-emerald-0"),
                                Currency.getFormat(Double.parseDouble(args[2]) - left))));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                MessageFormat.format(MessageConfig.get().getString("command-withdraw-emerald-1"),
                                Currency.getFormat(Currency.getEconomy(player)))));
                    } else {
                        // Sent when the requested count exceeds the economy balance; nothing is
                        // deducted.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-withdraw-emerald-not-enough-currency")));
                    }
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-withdraw-emerald-disabled")));
                }
            }
        }
    }
}
