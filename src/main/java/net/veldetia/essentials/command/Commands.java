/*
 * Binds each command name to a newly created executor, in two groups: commands for players and
 * admin commands. Each executor is created once per call and then serves every later use of its
 * command. Any state an executor holds, such as EcoCommand's sub-command list, therefore lasts as
 * long as that binding. Both groups go through the same getCommand lookup, so both depend on
 * plugin.yml declaring every name used here.
 */
package net.veldetia.essentials.command;

import net.veldetia.essentials.Command.Admin.Eco.EcoCommand;
import net.veldetia.essentials.Command.Admin.InfoCommand;
import net.veldetia.essentials.Command.Admin.Spawner.SpawnerCommand;
import net.veldetia.essentials.Command.Admin.Worlds.WorldsCommand;
import net.veldetia.essentials.Command.Default.Balance.BalanceCommand;
import net.veldetia.essentials.Command.Default.Balance.PayCommand;
import net.veldetia.essentials.Command.Default.Balance.SellCommand;
import net.veldetia.essentials.Command.Default.Homes.HomesCommand;
import net.veldetia.essentials.Command.Default.RankCommands.RepairCommand;
import net.veldetia.essentials.Command.Default.Sethome.HomeCommand;
import net.veldetia.essentials.Command.Default.Sethome.SethomeCommand;
import net.veldetia.essentials.Command.Default.Tpa.TpaCommand;
import net.veldetia.essentials.Command.Default.Tpa.TpacceptCommand;
import net.veldetia.essentials.Command.Default.Tpa.TpcancelCommand;
import net.veldetia.essentials.Command.Default.Tpa.TpdenyCommand;
import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.command.admin.SetSpawnCommand;
import net.veldetia.essentials.command.admin.VanishCommand;
import net.veldetia.essentials.command.admin.warp.DelWarpCommand;
import net.veldetia.essentials.command.admin.warp.SetWarpCommand;
import net.veldetia.essentials.command.rank.BackCommand;

/**
 * Sets the executor of every command in plugin.yml; an executor that is also a TabCompleter
 * completes its own command.
 */
public class Commands {

    /**
     * Registers the player-facing commands. getCommand returns null for a name not declared in
     * plugin.yml, and the chained setExecutor would then throw a NullPointerException and skip
     * every registration after it in this method.
     */
    public static void startDefault(Essentials plugin) {
        plugin.getCommand("spawn").setExecutor(new SpawnCommand());
        plugin.getCommand("warp").setExecutor(new WarpCommand());
        plugin.getCommand("back").setExecutor(new BackCommand());
        plugin.getCommand("pvp").setExecutor(new PvpCommand());
        plugin.getCommand("balance").setExecutor(new BalanceCommand());
        plugin.getCommand("pay").setExecutor(new PayCommand());
        plugin.getCommand("sell").setExecutor(new SellCommand());
        plugin.getCommand("homes").setExecutor(new HomesCommand());
        plugin.getCommand("sethome").setExecutor(new SethomeCommand());
        plugin.getCommand("home").setExecutor(new HomeCommand());
        plugin.getCommand("repair").setExecutor(new RepairCommand());
        plugin.getCommand("tpa").setExecutor(new TpaCommand());
        plugin.getCommand("tpaccept").setExecutor(new TpacceptCommand());
        plugin.getCommand("tpdeny").setExecutor(new TpdenyCommand());
        plugin.getCommand("tpcancel").setExecutor(new TpcancelCommand());
    }

    /**
     * Registers the admin commands under the same plugin.yml rule as startDefault. No permission
     * check is made in this method, so access to these commands depends on plugin.yml or on the
     * executors themselves.
     */
    public static void startAdmin(Essentials plugin) {
        plugin.getCommand("setspawn").setExecutor(new SetSpawnCommand());
        plugin.getCommand("setwarp").setExecutor(new SetWarpCommand());
        plugin.getCommand("delwarp").setExecutor(new DelWarpCommand());
        plugin.getCommand("vanish").setExecutor(new VanishCommand());
        plugin.getCommand("info").setExecutor(new InfoCommand());
        plugin.getCommand("worlds").setExecutor(new WorldsCommand());
        plugin.getCommand("spawners").setExecutor(new SpawnerCommand());
        // EcoCommand is also a TabCompleter, so this one instance serves both /eco and its
        // suggestions for sub-command, currency and amount.
        plugin.getCommand("eco").setExecutor(new EcoCommand());
    }
}
