/*
 * Handles "/worlds lava-flow <world> <value>" by writing a per-world flag that the LavaFlow
 * listener reads whenever lava spreads. The world is found by its folder in the server's world
 * container, not by being loaded. A flag can therefore be set for a world that is not currently
 * loaded.
 */
package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import java.io.File;
import java.text.MessageFormat;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.WorldsConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Stores the world's settings.lava-flow flag in the worlds config; anything but "true" (ignoring case)
 * stores false.
 */
public class WorldsLavaFlow extends WorldsSubCommand {

  @Override
  public String getName() {
    return "lava-flow";
  }

  @Override
  public String getDescription() {
    return "toggles lava-flow on world";
  }

  @Override
  public String getSyntax() {
    return "/worlds lava-flow world value";
  }

  @Override
  public void perform(Player player, String[] args) {
    // args[0] is the sub-command name, so a length of 1 means nothing follows it. Lengths of 2, or
    // 4 and more, get no reply at all.
    if (args.length == 1) {
      player.sendMessage(
              ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world lava-flow world true"));
    } else if (args.length == 3) {
      // Resolves args[1] to a folder under the world container, e.g. "nether" becomes
      // <container>/nether. Only the folder's existence is checked.
      File world = new File(Bukkit.getWorldContainer().getAbsoluteFile(), args[1]);
      if (world.exists()) {
        // LavaFlow builds the same <world>.settings.lava-flow path from the world name, so the two
        // must stay in step. Saving right away keeps the flag across restarts.
        WorldsConfig.get().set(args[1] + ".settings.lava-flow", Boolean.parseBoolean(args[2]));
        WorldsConfig.save();
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-lava-flow"), args[1], Boolean.parseBoolean(args[2]))));
      } else {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-folder-does-not-exist"), args[1])));
      }
    }
  }
}
