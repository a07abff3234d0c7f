/*
 * Looks up a player's chat decoration in two steps: the rank name stored for the player, then that
 * rank's prefix or suffix in the rank config.
 */
package net.veldetia.essentials.placeholder;

import net.veldetia.essentials.Config.RankConfig;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.entity.Player;

/**
 * The chat prefix and suffix of the player's rank ("<uuid>.rank") from ranks.yml, "" when none.
 */
public class Placeholder {

    public static String prefix(Player player) {
        // For rank 'admin' the key read is 'admin.chat-prefix'.
        final String prefix = RankConfig.get().getString(PlayerConfig.get().getString(player.getUniqueId() + ".rank") + ".chat-prefix");
        // An unset prefix becomes the empty string, so callers can concatenate it without a null
        // check.
        return prefix == null ? "" : prefix;
    }

    public static String suffix(Player player) {
        final String suffix = RankConfig.get().getString(PlayerConfig.get().getString(player.getUniqueId() + ".rank") + ".chat-suffix");
        return suffix == null ? "" : suffix;
    }
}
