/*
 * Handles the balance command for players. With no arguments it shows the sender's emerald and
 * diamond amounts. A lone word that names no subcommand goes to the balance command in the other
 * package, and otherwise the first argument picks a subcommand from the list built in the
 * constructor. Tab completion offers subcommand names, then currencies and amounts after withdraw.
 */
package net.veldetia.essentials.Command.Default.Balance;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Command.Default.Balance.Sub.BalanceDeposit;
import net.veldetia.essentials.Command.Default.Balance.Sub.BalanceWithdraw;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class BalanceCommand implements CommandExecutor, TabCompleter {

    /**
     * Filled once in the constructor, in order deposit then withdraw. onCommand searches it by
     * case-insensitive name, and getSubCommands returns this same list object.
     */
    private ArrayList<BalanceSubCommand> balanceSubCommands = new ArrayList<>();

    public BalanceCommand() {
        balanceSubCommands.add(new BalanceDeposit());
        balanceSubCommands.add(new BalanceWithdraw());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The balance display and the subcommands both need a Player, so console and command
        // blocks are refused here.
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-balance")));
            // Emerald is read with getEconomy and diamond with getPoints. Each amount goes through
            // Currency.getFormat and fills placeholder {0} of its configured message.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-balance-emerald"),Currency.getFormat(Currency.getEconomy(player)))));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-balance-diamond"),Currency.getFormat(Currency.getPoints(player)))));
            return true;
        }
        // A lone argument that names no subcommand is another player's name.
        if (args.length == 1 && getSubCommands().stream().noneMatch(sub -> sub.getName().equalsIgnoreCase(args[0]))) {
            // Delegates to the other package's BalanceCommand, passing the original sender,
            // command, label and arguments unchanged.
            return new net.veldetia.essentials.command.BalanceCommand().onCommand(sender, command, label, args);
        }

        // Every subcommand whose name matches runs with the full argument array, so args[0] is
        // still the subcommand name inside perform. Any other unmatched name sends no message.
        for (int i = 0; i < getSubCommands().size(); i++) {
            if (args[0].equalsIgnoreCase(getSubCommands().get(i).getName())) {
                getSubCommands().get(i).perform(player, args);
            }
        }
        return true;
    }

    public ArrayList<BalanceSubCommand> getSubCommands() {
        return this.balanceSubCommands;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            List<String> arguments = new ArrayList<>();
            arguments.add(0,"withdraw");
            arguments.add(1,"deposit");
            return arguments;
        }
        // Currency and amount suggestions appear only after withdraw. Deposit and every other case
        // fall through to null, which lets Bukkit use its default completion of online player
        // names.
        if (args.length == 2) {
            if (args[0].equalsIgnoreCase("withdraw")) {
                List<String> arguments = new ArrayList<>();
                arguments.add(0,"emerald");
                arguments.add(1,"diamond");
                return arguments;
            }
        } else if (args.length == 3) {
            if (args[0].equalsIgnoreCase("withdraw")) {
                List<String> arguments = new ArrayList<>();
                arguments.add(0,"16");
                arguments.add(1,"32");
                arguments.add(2,"64");
                return arguments;
            }
        }
        return null;
    }
}
