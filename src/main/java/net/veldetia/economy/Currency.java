/*
 * Gives other code one OfflinePlayer-keyed entry point for two balances. Economy calls only
 * convert the player to a UUID and forward it to Economy. Points are read and rewritten directly
 * in the shared PlayerConfig file.
 */
package net.veldetia.economy;

import net.veldetia.essentials.command.economy.Economy;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.OfflinePlayer;

/**
 * Emeralds are the program's Economy balance; diamonds are points kept under "<uuid>.points" in
 * the player config. Every write saves the file right away.
 */
public class Currency {

    public static double getEconomy(OfflinePlayer player) {
        return Economy.getEconomy(player.getUniqueId());
    }

    public static void addEconomy(OfflinePlayer player, Double value) {
        Economy.addEconomy(player.getUniqueId(), value);
    }

    public static void removeEconomy(OfflinePlayer player, Double value) {
        Economy.removeEconomy(player.getUniqueId(), value);
    }

    /**
     * A player with no points entry reads as 0.0, because getDouble returns zero for a missing
     * path.
     */
    public static double getPoints(OfflinePlayer player) {
        return PlayerConfig.get().getDouble(player.getUniqueId() + ".points");
    }

    public static void addPoints(OfflinePlayer player, Double value) {
        // The new total is the current points plus the value, e.g. 5.0 + 2.5 stores 7.5; a null
        // value throws when it is unboxed.
        PlayerConfig.get().set(player.getUniqueId() + ".points", getPoints(player) + value);
        PlayerConfig.save();
    }

    public static void removePoints(OfflinePlayer player, Double value) {
        // No floor is applied, so removing more than the player has stores a negative total, e.g.
        // 3.0 - 5.0 gives -2.0.
        PlayerConfig.get().set(player.getUniqueId() + ".points", getPoints(player) - value);
        PlayerConfig.save();
    }

    public static String getFormat(Double value) {
        return Economy.getFormat(value);
    }
}
