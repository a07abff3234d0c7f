package net.veldetia.essentials.Command.Admin.Eco;

import org.bukkit.entity.Player;

/**
 * An /eco subcommand whose name is compared case-insensitively with the first argument.
 */
public abstract class EcoSubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player p, String[] args);

}
