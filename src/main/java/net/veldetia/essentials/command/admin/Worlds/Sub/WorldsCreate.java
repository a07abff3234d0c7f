/*
 * Creates a brand-new world, with the opposite folder check to add: it proceeds only when no
 * folder of that name exists yet in the world container. After parsing the environment, it stores
 * the environment and a false PvP flag in the worlds config and saves. It then asks the server to
 * create the world, which generates the folder. Progress and result messages come from the message
 * config.
 */
package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import java.io.File;
import java.text.MessageFormat;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.WorldsConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;

public class WorldsCreate extends WorldsSubCommand {

  @Override
  public String getName() {
    return "create";
  }

  @Override
  public String getDescription() {
    return "create new worlds in to your system";
  }

  @Override
  public String getSyntax() {
    return "/worlds create name";
  }

  @Override
  public void perform(Player player, String[] args) {

    // Only a bare create gets usage help; the work needs exactly three arguments, and other counts
    // send nothing.
    if (args.length == 1) {
      player.sendMessage(
              ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world create world NORMAL"));
    } else if (args.length == 3) {
      File world = new File(Bukkit.getWorldContainer().getAbsoluteFile(), args[1]);
      // An existing folder means the name is taken, even when that world is not loaded, and sends
      // the already-exist message instead.
      if (!world.exists()) {
        // args[2] must match a World.Environment constant name exactly, e.g. NORMAL; any other text
        // gets the usage line and nothing is saved.
        World.Environment environment;
        try {
          environment = World.Environment.valueOf(args[2]);
        } catch (IllegalArgumentException e) {
          player.sendMessage(
                  ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world create world NORMAL"));
          return;
        }
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-create"), args[1])));
        WorldsConfig.get().set(args[1] + ".environment", args[2]);
        WorldsConfig.get().set(args[1] + ".settings.pvp", false);
        // Saving happens before createWorld, so the config file already holds the entry when
        // generation starts.
        WorldsConfig.save();
        Bukkit.getServer().createWorld(new WorldCreator(args[1]).environment(environment));
        // Arguments for the created message: {0} the name and {1} the environment name of the
        // now-loaded world, e.g. NETHER.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-created"), args[1], Bukkit.getWorld(args[1]).getEnvironment().name())));
      } else {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-already-exist"), args[1])));
      }
    }
  }

}
