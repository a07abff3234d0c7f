/*
 * Shows a player another player's stored profile: name, rank, max homes, ban flag and ban reason.
 * These are read from the data config under the target's UUID. The name is resolved through
 * Bukkit.getOfflinePlayer, which returns a player even for a name never seen. For such a name the
 * fields print as null, 0 or false. More than one argument gets no reply. Tab completion lists the
 * entries of the plugin's database folder.
 */
package net.veldetia.essentials.Command.Admin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class InfoCommand implements CommandExecutor, TabCompleter {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only players may run this; the console is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage("only players can execute this command.");
			return true;
		}
		Player player = (Player) sender;
		if (args.length == 0) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cusage:&f /info name"));
		} else if (args.length == 1) {
			// Each field below is read from the path "<uuid>.<field>".
			OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
			String name = DataConfig.get().getString(target.getUniqueId() + ".name");
			String rank = DataConfig.get().getString(target.getUniqueId() + ".rank");
			// A missing max-homes value reads as 0, and a missing banned flag reads as false.
			int max = DataConfig.get().getInt(target.getUniqueId() + ".max-homes");
			boolean banned = DataConfig.get().getBoolean(target.getUniqueId() + ".banned");
			String reason = DataConfig.get().getString(target.getUniqueId() + ".banned-reason");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Name:&f " + name));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Rank:&f " + rank));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Max homes:&f " + max));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Banned:&f " + banned));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Ban reason:&f " + reason));
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if (args.length == 1) {
			List<String> players = new ArrayList<String>();
			// The plugin is looked up by its own name, so this resolves to Essentials' data folder
			// plus "database".
			File folder = new File(
					Bukkit.getServer().getPluginManager().getPlugin(Essentials.getInstance().getName()).getDataFolder(),
					File.separator + "database");
			if (folder.exists()) {
				String[] files = folder.list();
				// Entries are added exactly as the file system names them, unfiltered by the typed
				// prefix.
				for (int i = 0; i < files.length; i++) {
					players.add(files[i]);
				}
				return players;
			}

		}

		// Null is returned when there is no first argument or no database folder, and Bukkit then
		// uses its default completion.
		return null;
	}

}
