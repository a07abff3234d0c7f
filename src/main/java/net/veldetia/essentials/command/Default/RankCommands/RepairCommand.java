/*
 * Repairs the item in the player's main hand by resetting its durability to zero, limited by a
 * per-player cooldown whose length is read from the main config in seconds. Repair times live only
 * in this executor's in-memory map, so they start empty whenever the instance is created. The
 * remaining wait is shown in whole seconds by trimming the millisecond count as a string.
 */
package net.veldetia.essentials.Command.Default.RankCommands;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.UUID;

import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.MessageConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RepairCommand implements CommandExecutor {
    /**
     * Maps a player's UUID to the System.currentTimeMillis value of their last successful repair.
     */
    private final HashMap<UUID, Long> cooldown = new HashMap<>();
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // An empty main hand reports as AIR; that case only sends a message and leaves the
            // cooldown untouched.
            if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-repair-no-item")));
            } else {
                // With no recorded time the repair is always allowed, and recording the time
                // starts the cooldown.
                if (!cooldown.containsKey(player.getUniqueId())) {
                    cooldown.put(player.getUniqueId(), System.currentTimeMillis());
                    // Durability here counts damage taken, so 0 means fully repaired; the message
                    // names the material in lower case, so DIAMOND_SWORD becomes diamond_sword.
                    player.getInventory().getItemInMainHand().setDurability((short) 0);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair"), player.getInventory().getItemInMainHand().getType().toString().toLowerCase())));
                } else {
                    long timeElapsed = System.currentTimeMillis() - cooldown.get(player.getUniqueId());
                    // Appending "000" turns the configured seconds into milliseconds
                    Integer timer = Integer.valueOf(Config.get().getString("command-cooldown.repair") + "000");
                    // The comparison is strict: a configured 30 gives 30000 ms, and a use exactly
                    // 30000 ms after the last repair is still refused.
                    if (timeElapsed > timer) {
                        cooldown.put(player.getUniqueId(), System.currentTimeMillis());
                        player.getInventory().getItemInMainHand().setDurability((short) 0);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair"), player.getInventory().getItemInMainHand().getType().toString().toLowerCase())));
                    } else {
                        // Here the elapsed time is at most the cooldown, so the difference is the
                        // wait left in milliseconds, and its digit count picks the branch below.
                        String remaining = String.valueOf((int) (timer - timeElapsed));
                        // Remaining milliseconds shown as whole seconds by dropping the last three digits
                        if (remaining.length() == 8) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair-cooldown"), remaining.substring(0, 5))));
                        } else if (remaining.length() == 7) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair-cooldown"), remaining.substring(0, 4))));
                        } else if (remaining.length() == 6) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair-cooldown"), remaining.substring(0, 3))));
                        } else if (remaining.length() == 5) {
                            // For example, 12345 ms left gives "12345", and its first two
                            // characters show 12 seconds.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair-cooldown"), remaining.substring(0, 2))));
                        } else if (remaining.length() == 4) {
                            // For example, 4500 ms left gives "4500", and charAt(0) shows 4
                            // seconds.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair-cooldown"), remaining.charAt(0))));
                        } else {
                            // Fewer than four digits means under one second remains, which is
                            // shown as 0.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-repair-cooldown"), 0)));
                        }
                    }
                }
            }
        }
        return true;
    }
}
