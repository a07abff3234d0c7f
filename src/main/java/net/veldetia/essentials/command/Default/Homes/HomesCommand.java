/*
 * Handles the /homes command for players. With no arguments it reports how many homes the player
 * has stored under their UUID in the data config and their max-homes limit. Otherwise args[0] is
 * matched case-insensitively against the registered buy and sell subcommands, and the matching one
 * receives the full args array, including the subcommand name. Tab completion offers the two
 * subcommand names and then small counts.
 */
package net.veldetia.essentials.Command.Default.Homes;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.Command.Default.Homes.Sub.HomesBuyCommand;
import net.veldetia.essentials.Command.Default.Homes.Sub.HomesSellCommand;
import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class HomesCommand implements CommandExecutor, TabCompleter {
    /**
     * Registry of subcommands filled once in the constructor; dispatch walks it in insertion
     * order.
     */
    private ArrayList<HomesSubCommand> homesSubCommands = new ArrayList<>();

    public HomesCommand() {
        homesSubCommands.add(new HomesBuyCommand());
        homesSubCommands.add(new HomesSellCommand());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are rejected because the subcommands need a Player
        // and its UUID.
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 0) {
            // getKeys(true) returns full dotted paths at every depth, so this checks whether the
            // player has a homes section at all.
            if (DataConfig.get().getKeys(true).contains(player.getUniqueId() + ".homes")) {
                // The home count is the number of direct child keys under the player's homes
                // section.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-homes-0"),
                        DataConfig.get().getConfigurationSection(player.getUniqueId() + ".homes").getKeys(false).size())));
                // A player with homes but no stored max-homes value is shown 0, the default of
                // getInt.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-homes-1"),
                        DataConfig.get().getInt(player.getUniqueId() + ".max-homes"))));
            } else {
                // Shown when the player has no homes section in the data config.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-homes-null")));
            }
        } else {
            // The loop does not stop at the first match; with distinct names at most one
            // subcommand runs. An unknown name gets no message.
            for (int i = 0; i < getSubCommands().size(); i++) {
                if (args[0].equalsIgnoreCase(getSubCommands().get(i).getName()))   {
                    getSubCommands().get(i).perform(player, args);
                }
            }
        }
        // Always returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    public ArrayList<HomesSubCommand> getSubCommands() {
        return homesSubCommands;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // First-argument suggestions are fixed strings matching the two registered subcommand
        // names and are not filtered by what has been typed.
        if (args.length == 1) {
            List<String> arrayList = new ArrayList<>();
            arrayList.add("buy");
            arrayList.add("sell");
            return arrayList;
        } else if (args.length == 2) {
            // Second-argument suggestions are sample counts for buy or sell.
            List<String> arrayList = new ArrayList<>();
            arrayList.add("1");
            arrayList.add("2");
            arrayList.add("3");
            return arrayList;
        }
        // Returning null makes Bukkit fall back to its default completion, which suggests online
        // player names.
        return null;
    }
}
