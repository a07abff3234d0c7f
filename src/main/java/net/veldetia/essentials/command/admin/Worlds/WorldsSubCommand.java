package net.veldetia.essentials.Command.Admin.Worlds;

import org.bukkit.entity.Player;

/**
 * A /worlds subcommand whose name is compared case-insensitively with the first argument.
 */
public abstract class WorldsSubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player p, String[] args);

}
