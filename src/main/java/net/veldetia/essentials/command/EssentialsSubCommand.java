/*
 * Defines a named player subcommand: description and syntax strings plus an action given the
 * arguments.
 */
package net.veldetia.essentials.Command;

import org.bukkit.entity.Player;

public abstract class EssentialsSubCommand {
	
	public abstract String getName();
	
	public abstract String getDescription();
	
	public abstract String getSyntax();
	
	public abstract void perform(Player player, String args[]);

}
