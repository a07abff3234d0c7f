/*
 * Prints a fixed spawner help text to the player, translating '&' colour codes line by line. The
 * arguments are ignored.
 */
package net.veldetia.essentials.Command.Admin.Spawner.Sub;

import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.Command.Admin.Spawner.SpawnerSubCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SpawnerHelp extends SpawnerSubCommand {

    @Override
    public String getName() {
        return "help";
    }

    @Override
    public String getDescription() {
        return "Allows to give spawners";
    }

    @Override
    public String getSyntax() {
        return "/spawner help";
    }

    @Override
    public void perform(Player player, String args[]) {
        List<String> strings = new ArrayList<String>();
        strings.add("&6Spawner Help:");
        // Only the give syntax is listed, including the optional amount that SpawnerGive accepts
        // as a fourth word.
        strings.add("&6- &f/spawner give player entity amount");

        for(int i = 0; i < strings.size(); i++) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', strings.get(i)));
        }
    }
}
