/*
 * Registers a world folder that already sits in the server's world container. perform checks that
 * the folder exists and parses the environment. It then records the world in the worlds config
 * with PvP off, saves the config, loads the world and reports the environment it loaded with. The
 * config entry is written and saved before the world loads, so the entry is on disk by the time
 * loading starts. Player messages come from the message config, filled in by MessageFormat.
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

public class WorldsAdd extends WorldsSubCommand {

  @Override
  public String getName() {
    return "add";
  }

  @Override
  public String getDescription() {
    return "add existing worlds in to your system";
  }

  @Override
  public String getSyntax() {
    return "/worlds add name";
  }

  @Override
  public void perform(Player player, String[] args) {

    // A bare add gets the usage line; only the three-part form add <name> <environment> does any
    // work, and other argument counts send nothing.
    if (args.length == 1) {
      player.sendMessage(
              ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world add world NORMAL"));
    } else if (args.length == 3) {
      // The name is resolved against the absolute world container, e.g. world_nether gives
      // <container>/world_nether; a missing folder leads to the does-not-exist message.
      File world = new File(Bukkit.getWorldContainer().getAbsoluteFile(), args[1]);
      if (world.exists()) {
        // args[2] must match a World.Environment constant name exactly, e.g. NORMAL; any other text
        // gets the usage line and nothing is saved.
        World.Environment environment;
        try {
          environment = World.Environment.valueOf(args[2]);
        } catch (IllegalArgumentException e) {
          player.sendMessage(
                  ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world add world NORMAL"));
          return;
        }
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-add"), args[1])));
        // The raw args[2] text is stored, which equals the enum name because valueOf accepted it;
        // the PvP flag starts false under the same <name>.settings.pvp key the PvP listener reads.
        WorldsConfig.get().set(args[1] + ".environment", args[2]);
        WorldsConfig.get().set(args[1] + ".settings.pvp", false);
        WorldsConfig.save();
        Bukkit.getServer().createWorld(new WorldCreator(args[1]).environment(environment));
        // The environment is read back from the loaded world; the added message gets {0} the name
        // and {1} that environment's name.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-added"), args[1], Bukkit.getWorld(args[1]).getEnvironment().name())));
      } else {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-folder-does-not-exist"), args[1])));
      }
    }
  }
}
