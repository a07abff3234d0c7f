/*
 * Converts the diamond or emerald stack held in the player's main hand into balance, one unit per
 * item: diamonds credit points and emeralds credit the economy balance. Each material is allowed
 * only when its deposit flag in the config is true. On success the whole stack is removed and a
 * formatted confirmation is sent; a disabled material or any other held item only gets a message.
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

public class BalanceDeposit extends BalanceSubCommand {
    @Override
    public String getName() {
        return "deposit";
    }

    @Override
    public String getDescription() {
        return "allows to deposit emeralds or diamonds if enabled";
    }

    @Override
    public String getSyntax() {
        return "/balance deposit";
    }

    @Override
    public void perform(Player player, String[] args) {
        // Only the main hand is checked, so diamonds or emeralds in the off hand or the inventory
        // are never deposited.
        if (player.getInventory().getItemInMainHand().getType().equals(Material.DIAMOND)) {
            if (Config.get().getBoolean("deposit.diamond")) {
                // The stack size becomes the credited amount, so holding 12 diamonds adds 12
                // points.
                double amount = player.getInventory().getItemInMainHand().getAmount();
                Currency.addPoints(player, amount);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(
                        MessageConfig.get().getString("command-balance-deposit-diamond"), Currency.getFormat(amount))));
                // The hand is cleared only after crediting; without this the player would keep the
                // items and could deposit the same stack again.
                player.getInventory().setItemInMainHand(null);
            } else {
                // When diamond deposits are disabled nothing is credited and the stack stays in
                // the hand.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-balance-deposit-diamond-disabled")));
            }
        } else if (player.getInventory().getItemInMainHand().getType().equals(Material.EMERALD)) {
            // Mirrors the diamond branch but uses the emerald flag and the economy balance instead
            // of points.
            if (Config.get().getBoolean("deposit.emerald")) {
                double amount = player.getInventory().getItemInMainHand().getAmount();
                Currency.addEconomy(player, amount);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(
                        MessageConfig.get().getString("command-balance-deposit-emerald"), Currency.getFormat(amount))));
                player.getInventory().setItemInMainHand(null);
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-balance-deposit-emerald-disabled")));
            }
        } else {
            // Reached for an empty hand as well as for any material other than diamond or emerald.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-balance-deposit-no-item")));
        }
    }
}
