/*
 * Sets a game rule on a loaded world by name and reports the outcome from the message config. The
 * rule name and value are passed through as text to the world's setGameRuleValue.
 */
package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import java.io.File;
import java.text.MessageFormat;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WorldsGamerule extends WorldsSubCommand {

  @Override
  public String getName() {
    return "gamerule";
  }

  @Override
  public String getDescription() {
    return "allows to teleport to different worlds";
  }

  @Override
  public String getSyntax() {
    return "/worlds gamerule world gamerule value";
  }

  @Override
  public void perform(Player player, String[] args) {
    if (args.length == 2) {
      player.sendMessage(args[1]);
    } else if (args.length == 4) {
      // The four-argument form is gamerule, world, rule, value, e.g. gamerule world keepInventory
      // true.
      File world = new File(Bukkit.getWorldContainer().getAbsoluteFile(), args[1]);
      // The folder under the world container must exist and the world of that name be loaded,
      // since the rule is applied to the loaded world.
      if (world.exists() && Bukkit.getWorld(args[1]) != null) {
        // Rule name and value go through unparsed; the gamerule message gets {0} the rule, {1} the
        // world's name and {2} the value.
        Bukkit.getWorld(args[1]).setGameRuleValue(args[2], args[3]);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-gamerule"), args[2], Bukkit.getWorld(args[1]).getName(), args[3])));
      } else {
        // Both a missing folder and an unloaded world end here with the folder-does-not-exist
        // message.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-folder-does-not-exist"), args[1])));
      }
    }
  }
}
