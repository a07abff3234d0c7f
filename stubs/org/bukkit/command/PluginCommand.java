// Stand-in for the Bukkit API: a command from plugin.yml, run by the executor that the plugin sets.
package org.bukkit.command;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    /** Host: built from the command's entry in plugin.yml (usage, aliases). */
    public PluginCommand(String name, Map<String, Object> body, Plugin owner) {
        super(name);
        this.owner = owner;
        usageMessage = String.valueOf(body.getOrDefault("usage", usageMessage));
        Object a = body.get("aliases");
        if (a instanceof List<?> l) {
            l.forEach(o -> aliases.add(String.valueOf(o)));
        } else if (a != null) {
            aliases.add(String.valueOf(a));
        }
    }

    /** Runs the executor and prints the usage when it returns false. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success;
        try {
            success = executor != null && executor.onCommand(sender, this, commandLabel, args);
        } catch (Throwable t) {
            Bukkit.getServer().error("Unhandled exception executing command '" + commandLabel + "' in plugin " + owner.getName(), t);
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cAn internal error occurred while attempting to perform this command"));
            return false;
        }
        if (!success && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    /** The executor if it is a tab completer, else online player names when it gives null. */
    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = null;
        try {
            if (executor instanceof TabCompleter t) {
                completions = t.onTabComplete(sender, this, alias, args);
            }
        } catch (Throwable t) {
            Bukkit.getServer().error("Unhandled exception during tab completion for command '/" + alias + "' in plugin " + owner.getName(), t);
            return List.of();
        }
        return completions != null ? completions : super.tabComplete(sender, alias, args);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
