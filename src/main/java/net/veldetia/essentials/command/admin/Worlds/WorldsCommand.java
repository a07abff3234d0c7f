/*
 * Routes the worlds admin command to one of nine registered subcommands by its first argument, and
 * supplies tab completions. onCommand accepts only players, compares args[0] case-insensitively
 * with each subcommand's name and passes the whole args array on. Completion suggests subcommand
 * words first and loaded world names second. After that it offers values that depend on the chosen
 * subcommand, such as environment names, game rules or true/false, and finally a game rule's
 * current value.
 */
package net.veldetia.essentials.Command.Admin.Worlds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsAdd;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsCreate;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsGamerule;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsHelp;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsLavaFlow;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsPVPCommand;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsRemove;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsSetSpawn;
import net.veldetia.essentials.Command.Admin.Worlds.Sub.WorldsTeleport;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class WorldsCommand implements CommandExecutor, TabCompleter {

    /**
     * Registered subcommands, filled in the constructor; dispatch scans them in this order.
     */
    private ArrayList<WorldsSubCommand> worldsSubCommands = new ArrayList<WorldsSubCommand>();

    public WorldsCommand() {
        worldsSubCommands.add(new WorldsAdd());
        worldsSubCommands.add(new WorldsCreate());
        worldsSubCommands.add(new WorldsHelp());
        worldsSubCommands.add(new WorldsLavaFlow());
        worldsSubCommands.add(new WorldsPVPCommand());
        worldsSubCommands.add(new WorldsRemove());
        worldsSubCommands.add(new WorldsGamerule());
        worldsSubCommands.add(new WorldsSetSpawn());
        worldsSubCommands.add(new WorldsTeleport());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        // With no arguments, only a usage hint is sent and no subcommand runs.
        if(args.length == 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cusage: &f/worlds help"));
        } else {
            // Every matching subcommand runs. An unrecognised first word is ignored without a
            // message, and the command still reports success.
            for (int i = 0; i < getSubCommands().size(); i++) {
                if(args[0].equalsIgnoreCase(getSubCommands().get(i).getName())) {
                    // args still holds the subcommand word at index 0, so subcommands read their
                    // own arguments from index 1.
                    getSubCommands().get(i).perform(player, args);
                }
            }
        }
        return true;
    }

    public ArrayList<WorldsSubCommand> getSubCommands() {
        return worldsSubCommands;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // These words are written out here rather than read from the registered subcommands'
        // names, so a new or renamed subcommand needs its word added here too.
        if (args.length == 1) {
            List<String> arrayList = new ArrayList<String>();
            arrayList.add("add");
            arrayList.add("create");
            arrayList.add("gamerule");
            arrayList.add("help");
            arrayList.add("lava-flow");
            arrayList.add("pvp");
            arrayList.add("remove");
            arrayList.add("setspawn");
            arrayList.add("teleport");
            return arrayList;
        }

        // Every subcommand, even help, gets the names of the currently loaded worlds at the second
        // position.
        if(args.length == 2) {
            List<String> worldNames = new ArrayList<String>();
            List<World> worlds = Bukkit.getWorlds();
            for(int i = 0; i < worlds.size(); i++) {
                worldNames.add(worlds.get(i).getName());
            }
            return worldNames;
        }

        // Third-position suggestions depend on the subcommand. Add and create share the three
        // environment names, while remove, help, setspawn and teleport fall through to null.
        if(args.length == 3) {
            if(args[0].equalsIgnoreCase("add")) {
                List<String> arrayList = new ArrayList<String>();
                arrayList.add("NORMAL");
                arrayList.add("NETHER");
                arrayList.add("THE_END");
                return arrayList;
            } else if(args[0].equalsIgnoreCase("create")) {
                List<String> arrayList = new ArrayList<String>();
                arrayList.add("NORMAL");
                arrayList.add("NETHER");
                arrayList.add("THE_END");
                return arrayList;
            } else if(args[0].equalsIgnoreCase("gamerule")) {
                List<String> arrayList = new ArrayList<String>();
                // Only a loaded world's rules are offered; any other name gets no suggestions.
                if (Bukkit.getWorld(args[1]) == null) {
                    return arrayList;
                }
                // getGameRules returns the rule names as a String array, which is wrapped here to
                // copy it into the suggestion list.
                List<String> gameRules = Arrays.asList(Bukkit.getWorld(args[1]).getGameRules());
                for(int i = 0; i < gameRules.size(); i++) {
                    arrayList.add(gameRules.get(i));
                }
                return arrayList;
            } else if(args[0].equalsIgnoreCase("pvp")) {
                List<String> arrayList = new ArrayList<String>();
                arrayList.add("true");
                arrayList.add("false");
                return arrayList;
            } else if(args[0].equalsIgnoreCase("lava-flow")) {
                List<String> arrayList = new ArrayList<String>();
                arrayList.add("true");
                arrayList.add("false");
                return arrayList;
            }
        } else if(args.length == 4) {
            if(args[0].equalsIgnoreCase("gamerule")) {
                List<String> arrayList = new ArrayList<String>();
                // The only suggestion is the rule's current value in that world, for example
                // "true" for an enabled boolean rule. A world that is not loaded gets no suggestion.
                if (Bukkit.getWorld(args[1]) != null) {
                    arrayList.add(Bukkit.getWorld(args[1]).getGameRuleValue(args[2]));
                }
                return arrayList;
            }
        }
        // Null leaves completion to Bukkit's default, which suggests online player names.
        return null;
    }
}
