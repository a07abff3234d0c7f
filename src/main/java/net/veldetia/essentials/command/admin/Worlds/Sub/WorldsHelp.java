/*
 * Prints a fixed, colour-coded help list of the worlds subcommands to the player, one chat line
 * per entry under a gold heading. The list is static text and does not depend on the server state
 * or on what the player typed.
 */
package net.veldetia.essentials.Command.Admin.Worlds.Sub;

import net.veldetia.essentials.Command.Admin.Worlds.WorldsSubCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WorldsHelp extends WorldsSubCommand {
  @Override
  public String getName() {
    return "help";
  }

  @Override
  public String getDescription() {
    return "receives worlds help list";
  }

  @Override
  public String getSyntax() {
    return "/worlds help";
  }

  /**
   * args are never read, so any extra words after help still print the whole list.
   */
  @Override
  public void perform(Player player, String[] args) {
    // Each line goes through translateAlternateColorCodes so & codes such as &6 (gold), &f (white)
    // and &7 (grey) become real colour codes. The entries after the heading run in alphabetical
    // order of subcommand name.
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Worlds Help:"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world add world NORMAL &7- add existing world"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world create world NORMAL &7- create new world"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world gamerule world value value &7- changes gamerules for the world"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world help &7- shows this list"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world lava-flow world value &7- toggles lava-flow on world"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world pvp world value &7- toggles pvp on world"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world remove world &7- removes the given world"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world setspawn &7- sets world spawn"));
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/world teleport world &7- teleports to world spawn"));
  }
}
