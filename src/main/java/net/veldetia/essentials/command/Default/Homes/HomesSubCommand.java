package net.veldetia.essentials.Command.Default.Homes;

import org.bukkit.entity.Player;

/**
 * A /homes subcommand whose name is compared case-insensitively with the first argument.
 */
public abstract class HomesSubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player p, String[] args);

}
