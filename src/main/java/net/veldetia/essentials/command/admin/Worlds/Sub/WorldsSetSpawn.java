/*
 * Takes no arguments and ignores any that are given. It writes directly to the world, so it
 * changes the same spawn point that WorldsTeleport sends players to.
 */
package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import java.text.MessageFormat;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Sets the spawn of the player's current world to where they stand.
 */
public class WorldsSetSpawn extends WorldsSubCommand {

  @Override
  public String getName() {
    return "setspawn";
  }

  @Override
  public String getDescription() {
    return "sets world spawn";
  }

  @Override
  public String getSyntax() {
    return "/worlds setspawn";
  }

  @Override
  public void perform(Player player, String[] args) {
    // The world's spawn is set from the player's own location; worlds.yml is not touched.
    player.getWorld().setSpawnLocation(player.getLocation());
    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
            MessageFormat.format(MessageConfig.get().getString("command-world-setspawn"), player.getWorld().getName())));
  }
}
