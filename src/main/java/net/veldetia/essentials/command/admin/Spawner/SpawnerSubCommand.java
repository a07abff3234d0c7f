/*
 * Contract for each spawner subcommand: a name matched against the first argument, help text, and
 * an action that takes the full argument array.
 */
package net.veldetia.essentials.Command.Admin.Spawner;

import org.bukkit.entity.Player;

public abstract class SpawnerSubCommand {
    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player player, String args[]);
}
