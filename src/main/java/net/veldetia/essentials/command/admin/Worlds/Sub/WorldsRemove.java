package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import java.text.MessageFormat;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.WorldsConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Unloads a loaded world, saving it, and drops its worlds config entry; the folder stays, so it
 * can be added again.
 */
public class WorldsRemove extends WorldsSubCommand {

  @Override
  public String getName() {
    return "remove";
  }

  @Override
  public String getDescription() {
    return "removes the given world";
  }

  @Override
  public String getSyntax() {
    return "/worlds remove world";
  }

  @Override
  public void perform(Player player, String[] args) {
    if (args.length == 1) {
      player.sendMessage(
              ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world remove world"));
    } else if (args.length == 2) {
      World world = Bukkit.getWorld(args[1]);
      if (world == null) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-folder-does-not-exist"), args[1])));
      } else if (Bukkit.unloadWorld(world, true)) {
        WorldsConfig.get().set(world.getName(), null);
        WorldsConfig.save();
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-remove"), args[1])));
      } else {
        // The server keeps the main world and any world with players in it loaded.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-remove-failed"), args[1])));
      }
    }
  }
}
