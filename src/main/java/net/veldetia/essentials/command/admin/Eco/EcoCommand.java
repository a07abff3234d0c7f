/*
 * Runs /eco for players only. One sub-command list, built in the constructor, drives both dispatch
 * and the first-position tab suggestions, so a sub-command added there appears in both. Tab
 * completion depends only on the number of arguments typed so far.
 */
package net.veldetia.essentials.Command.Admin.Eco;

import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.Command.Admin.Eco.Sub.EcoRemove;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Handles /eco. The first argument picks a sub-command by name, ignoring case, and the whole
 * argument array is handed on.
 */
public class EcoCommand implements CommandExecutor, TabCompleter {

    /**
     * Holds one entry, EcoRemove, added by the constructor; its order is the order of the tab
     * suggestions.
     */
    private ArrayList<EcoSubCommand> ecoSubCommands = new ArrayList<EcoSubCommand>();

    public EcoCommand() {
        ecoSubCommands.add(new EcoRemove());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players are turned away here, before the cast below, which would otherwise throw
        // ClassCastException.
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if(args.length > 0) {
            // The loop does not stop at the first match, so every sub-command with that name runs.
            // An unknown name matches nothing and gets no reply.
            for (int i = 0; i < getSubCommands().size(); i++) {
                if(args[0].equalsIgnoreCase(getSubCommands().get(i).getName())) {
                    getSubCommands().get(i).perform(player, args);
                }
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6usage: &f/eco remove player emerald amount"));
        }
        // Always true, so Bukkit never adds the plugin.yml usage text, even for an unknown
        // sub-command.
        return true;
    }

    public ArrayList<EcoSubCommand> getSubCommands() {
        return ecoSubCommands;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            List<String> arrayList = new ArrayList<String>();
            for (int i = 0; i < getSubCommands().size(); i++) {
                arrayList.add(getSubCommands().get(i).getName());
            }
            return arrayList;
        }

        // args.length is 3 while the word after the player name is being typed, e.g. after "/eco
        // remove Steve ", so the currency words are offered there.
        if (args.length == 3) {
            List<String> arrayList = new ArrayList<String>();
            arrayList.add("emerald");
            arrayList.add("diamond");
            return arrayList;
        }

        // These are only suggestions; any number may be typed.
        if(args.length == 4) {
            List<String> arrayList = new ArrayList<String>();
            arrayList.add("1");
            arrayList.add("10");
            arrayList.add("100");
            return arrayList;
        }
        // Null makes Bukkit fall back to online player names, which covers the player at position
        // 2.
        return null;
    }
}
