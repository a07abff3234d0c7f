/*
 * Handles "/worlds teleport <world>", which only finds worlds that are already loaded.
 * Bukkit.getWorld returns null for an unloaded world even when its folder exists. In that case the
 * folder-does-not-exist message is reused.
 */
package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import java.text.MessageFormat;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Teleports the player to the spawn location of a loaded world.
 */
public class WorldsTeleport extends WorldsSubCommand {

  @Override
  public String getName() {
    return "teleport";
  }

  @Override
  public String getDescription() {
    return "teleports to world spawn";
  }

  @Override
  public String getSyntax() {
    return "/worlds teleport world";
  }

  @Override
  public void perform(Player player, String[] args) {
    // args[0] is the sub-command name, so a length of 1 means no world was given. Any other length
    // except 2 gets no reply.
    if (args.length == 1) {
      player.sendMessage(
              ChatColor.translateAlternateColorCodes('&', "&cusage: &f/world teleport world"));
    } else if (args.length == 2) {
      World world = Bukkit.getWorld(args[1]);
      if (world != null) {
        // The target is the world's spawn location, which WorldsSetSpawn can change.
        player.teleport(world.getSpawnLocation());
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-teleport"), args[1])));
      } else {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                MessageFormat.format(MessageConfig.get().getString("command-world-folder-does-not-exist"), args[1])));
      }
    }
  }
}
