/*
 * Sells items from the player's inventory for emerald currency through Currency.addEconomy, at
 * prices read from WorthConfig. Its top-level keys are uppercase material names, each with worth
 * and name entries beneath. With no arguments one item from the main hand is sold, one argument
 * sells one unit of the named material, and a second argument of all or a count sells more of it.
 * Each successful sale removes the items, adds worth times quantity and sends a configured
 * message; unlisted or absent items get a message instead. Tab completion lists sellable materials
 * in lower case, then quantities.
 */
package net.veldetia.essentials.Command.Default.Balance;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.WorthConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SellCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        Inventory playerInventory = player.getInventory();

        // The held item's type name is its WorthConfig key, so an empty hand or an unlisted
        // material gets the not-sellable message.
        if (args.length == 0) {
            if (WorthConfig.get().getKeys(false).contains(player.getInventory().getItemInMainHand().getType().toString())) {
                // The new stack size is computed before paying, and setAmount runs last, so the
                // worth and name lookups above still read the held material. Example: a stack of 5
                // becomes 4 and the player gains one item's worth.
                int amount = player.getInventory().getItemInMainHand().getAmount() - 1;
                Currency.addEconomy(player, WorthConfig.get().getDouble(player.getInventory().getItemInMainHand().getType().toString() + ".worth"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-sell-hand"),WorthConfig.get().getString(player.getInventory().getItemInMainHand().getType().toString()+".name"),Currency.getFormat(WorthConfig.get().getDouble(player.getInventory().getItemInMainHand().getType().toString() + ".worth")))));
                player.getInventory().getItemInMainHand().setAmount(amount);
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-sell-item-not-sellable")));
            }
        } else if (args.length == 1) {
            // Keys are compared in upper case, so typing diamond matches a DIAMOND entry.
            // Material.valueOf then needs the key to be an exact Material constant name, or it
            // throws IllegalArgumentException.
            if (WorthConfig.get().getKeys(false).contains(args[0].toUpperCase())) {
                if (playerInventory.contains(Material.valueOf(args[0].toUpperCase()))) {
                    ItemStack remove = new ItemStack(Material.valueOf(args[0].toUpperCase()));
                    remove.setAmount(1);
                    // removeItem takes one unit from whichever slot holds the material, not
                    // necessarily the hand.
                    playerInventory.removeItem(remove);
                    Currency.addEconomy(player,WorthConfig.get().getDouble(args[0].toUpperCase() + ".worth"));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-sell-inventory"),WorthConfig.get().getString(args[0].toUpperCase()+".name"),Currency.getFormat(WorthConfig.get().getDouble(args[0].toUpperCase() + ".worth")))));
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-sell-item-not-found")));
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-sell-item-not-sellable")));
            }
        } else if (args.length == 2) {
            if (WorthConfig.get().getKeys(false).contains(args[0].toUpperCase())) {
                if (args[1].equalsIgnoreCase("all")) {
                    if (playerInventory.contains(Material.valueOf(args[0].toUpperCase()))) {
                        ItemStack remove = new ItemStack(Material.valueOf(args[0].toUpperCase()));
                        // The quantity is the amount of one stack from the map returned by all(),
                        // picked by findAny. The payment and message below multiply worth by that
                        // same amount.
                        remove.setAmount(playerInventory.all(Material.valueOf(args[0].toUpperCase())).values().stream().findAny().get().getAmount());
                        // Example: a worth of 2.5 with a picked stack of 40 pays 100.0.
                        Currency.addEconomy(player,WorthConfig.get().getDouble(args[0].toUpperCase()+".worth") * playerInventory.all(Material.valueOf(args[0].toUpperCase())).values().stream().findAny().get().getAmount());
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-sell-all"),playerInventory.all(Material.valueOf(args[0].toUpperCase())).values().stream().findAny().get().getAmount(),WorthConfig.get().getString(args[0].toUpperCase()+".name"),Currency.getFormat(WorthConfig.get().getDouble(args[0].toUpperCase()+".worth") * playerInventory.all(Material.valueOf(args[0].toUpperCase())).values().stream().findAny().get().getAmount()))));
                        // Removal comes last because the payment and the message each read the
                        // stacks through all() again, and those stacks must still be there.
                        playerInventory.removeItem(remove);
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-sell-item-not-found")));
                    }
                } else {
                    // the amount must be a positive whole number, and the player must hold at least that
                    // many, otherwise more would be paid than removed
                    if (args[1].matches("\\d{1,9}") && Integer.parseInt(args[1]) > 0 && playerInventory.contains(Material.valueOf(args[0].toUpperCase())) && playerInventory.contains(Material.valueOf(args[0].toUpperCase()), Integer.parseInt(args[1]))) {
                        ItemStack remove = new ItemStack(Material.valueOf(args[0].toUpperCase()));
                        remove.setAmount(Integer.parseInt(args[1]));
                        // Example: /sell diamond 10 with a worth of 3 pays 30.0, then removeItem
                        // takes 10 across however many stacks hold them.
                        Currency.addEconomy(player,WorthConfig.get().getDouble(args[0].toUpperCase()+".worth") * Integer.parseInt(args[1]));
                        // The count shown is args[1] as typed, not the parsed number, so input
                        // such as 010 appears with its leading zero.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageFormat.format(MessageConfig.get().getString("command-sell-hand-amount"),args[1],WorthConfig.get().getString(args[0].toUpperCase()+".name"),Currency.getFormat(WorthConfig.get().getDouble(args[0].toUpperCase()+".worth") * Integer.parseInt(args[1])))));
                        playerInventory.removeItem(remove);
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-sell-item-not-found")));
                    }
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',MessageConfig.get().getString("command-sell-item-not-sellable")));
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            List<String> arguments = new ArrayList<>();
            // Suggestions are the WorthConfig keys in lower case; the upper-casing in onCommand
            // maps them back to the keys.
            List<String> availableItems = WorthConfig.get().getKeys(false).stream().toList();
            for (int i=0;i<availableItems.size();i++) {
                arguments.add(availableItems.get(i).toLowerCase());
            }
            return arguments;
        } else if (args.length == 2) {
            List<String> arguments = new ArrayList<>();
            // Offers all, then two sample counts. Any later argument returns null and gets
            // Bukkit's default completion.
            arguments.add(0,"all");
            arguments.add(1,"32");
            arguments.add(2,"64");
            return arguments;
        }
        return null;
    }
}
