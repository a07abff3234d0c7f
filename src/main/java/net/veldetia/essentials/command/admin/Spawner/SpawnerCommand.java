/*
 * Routes the spawner admin command to a subcommand chosen by its first argument, and supplies tab
 * completions. The constructor fills a list of subcommands. onCommand compares args[0]
 * case-insensitively with each name and hands on the player and the whole args array, so
 * subcommands read their own arguments from index 1. Completion offers subcommand names first,
 * then spawner keys from SpawnersConfig, then preset amounts. Senders that are not players are
 * refused.
 */
package net.veldetia.essentials.Command.Admin.Spawner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.veldetia.essentials.Command.Admin.Spawner.Sub.SpawnerGive;
import net.veldetia.essentials.Command.Admin.Spawner.Sub.SpawnerHelp;
import net.veldetia.essentials.Config.SpawnersConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SpawnerCommand implements CommandExecutor, TabCompleter {

    /**
     * Registered subcommands, filled once in the constructor and shared by dispatch and
     * completion.
     */
    private ArrayList<SpawnerSubCommand> spawnerSubCommands = new ArrayList<SpawnerSubCommand>();

    public SpawnerCommand() {
        spawnerSubCommands.add(new SpawnerGive());
        spawnerSubCommands.add(new SpawnerHelp());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if(args.length > 0) {
            // Every subcommand whose name matches runs. An unknown first word runs nothing and
            // still returns true, so Bukkit shows no usage text.
            for (int i = 0; i < getSubCommands().size(); i++) {
                if(args[0].equalsIgnoreCase(getSubCommands().get(i).getName())) {
                    getSubCommands().get(i).perform(player, args);
                }
            }
        } else if(args.length == 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6usage: &f/spawners help"));
        }
        return true;
    }

    public ArrayList<SpawnerSubCommand> getSubCommands() {
        return spawnerSubCommands;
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

        if (args.length == 3) {
            List<String> arrayList = new ArrayList<String>();
            // Top-level keys are lower-cased here, while SpawnerGive upper-cases its entity
            // argument before the lookup, so the suggested form still matches.
            List<String> listed = SpawnersConfig.get().getKeys(false).stream().collect(Collectors.toList());
            for (int i = 0; i < listed.size(); i++) {
                arrayList.add(listed.get(i).toLowerCase());
            }
            return arrayList;
        }

        if(args.length == 4) {
            List<String> arrayList = new ArrayList<String>();
            arrayList.add(0, "1");
            arrayList.add(1, "5");
            arrayList.add(2, "10");
            return arrayList;
        }
        // Null hands completion back to Bukkit's default, which lists online player names, as used
        // for the target at the second argument.
        return null;
    }
}
