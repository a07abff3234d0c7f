/*
 * Contract for balance subcommands: BalanceCommand matches getName case-insensitively and calls
 * perform with all arguments.
 */
package net.veldetia.essentials.Command.Default.Balance;

import org.bukkit.entity.Player;

public abstract class BalanceSubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player p, String[] args);

}
