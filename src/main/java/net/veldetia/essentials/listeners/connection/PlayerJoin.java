/*
 * Handles a player's arrival after login. It picks the join message, restores vanish, reports the
 * join to Discord and hides vanished players from the newcomer. It then either runs first-join
 * setup, keyed on the '.new' flag that PlayerLogin writes when it creates the record, or sends the
 * welcome-back lines. setupPlayer clears that flag and saves, so setup runs only on the first join
 * after the record is made.
 */
package net.veldetia.essentials.listeners.connection;

import java.text.MessageFormat;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.LocationConfig;
import net.veldetia.essentials.config.MotdConfig;
import net.veldetia.essentials.config.PlayerConfig;
import net.veldetia.essentials.discord.Discord;
import net.veldetia.essentials.settings.Settings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener {

    public PlayerJoin(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerJoin(PlayerJoinEvent event)
    {
        // A join message is shown when it is enabled for everyone or the player has the
        // join-message permission; otherwise it is removed. In the MessageFormat template {0}
        // becomes the name, so '&e{0} joined' for Steve gives a yellow 'Steve joined', and single
        // quotes act as quoting.
        if (Config.get().getBoolean("join-message.enable"))
        {
            event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(Config.get().getString("join-message.join"), event.getPlayer().getName())));
        }
        else if (event.getPlayer().hasPermission("essentials.join-message"))
        {
            event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(Config.get().getString("join-message.join"), event.getPlayer().getName())));
        }
        else
        {
            event.setJoinMessage(null);
        }
        Player player = event.getPlayer();
        // A player who quit vanished joins back vanished, without a join message.
        if (PlayerConfig.get().getBoolean(player.getUniqueId() + ".vanished"))
        {
            event.setJoinMessage(null);
            player.performCommand("vanish");
        }
        // Discord is told of the join whether or not the player came back vanished.
        Discord.playerJoin(player);
        // Hiding is per viewer, so each vanished player is hidden from the newcomer one by one.
        for (Player vanished : Essentials.getVanished())
        {
            player.hidePlayer(Essentials.getInstance(), vanished);
        }
        if (PlayerConfig.get().getBoolean(player.getUniqueId() + ".new"))
        {
            setupPlayer(player);
        }
        else
        {
            for (String welcomeBack : MotdConfig.get().getStringList("welcome-back"))
            {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(welcomeBack, player.getName())));
            }
        }
    }
    private static void setupPlayer(final Player player)
    {
        // The warp must be a top-level section of the location store; world name, coordinates, yaw
        // and pitch are read from keys under it.
        if (LocationConfig.get().getKeys(false).contains(Config.get().getString("first-time-join.warp")))
        {
            final String world = LocationConfig.get().getString(Config.get().getString("first-time-join.warp") + ".world");
            final double x = LocationConfig.get().getDouble(Config.get().getString("first-time-join.warp") + ".x");
            final double y = LocationConfig.get().getDouble(Config.get().getString("first-time-join.warp") + ".y");
            final double z = LocationConfig.get().getDouble(Config.get().getString("first-time-join.warp") + ".z");
            final float yaw = (float) LocationConfig.get().getDouble(Config.get().getString("first-time-join.warp") + ".yaw");
            final float pitch = (float) LocationConfig.get().getDouble(Config.get().getString("first-time-join.warp") + ".pitch");
            final Location spawn = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
            // The target chunk is loaded first so the teleport lands in a loaded chunk.
            spawn.getChunk().load();
            player.teleport(spawn);
        }
        else
        {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',  Config.get().getString("first-time-join.warp") + "&c has not been set."));
        }
        for (String firstTime : MotdConfig.get().getStringList("first-time-join-message"))
        {
            for (Player online : Bukkit.getOnlinePlayers())
            {
                // Colour codes are translated before the name is inserted, so the name itself is
                // never translated; each line goes to every online player, the newcomer included.
                online.sendMessage(MessageFormat.format(ChatColor.translateAlternateColorCodes('&', firstTime), player.getName()));
            }
        }
        if (Config.get().getBoolean("first-time-join.enable"))
        {
            for (ItemStack item : Settings.getKit(Config.get().getString("first-time-join.kit")))
            {
                player.getInventory().addItem(item);
            }
        }
        // Removing the key makes getBoolean return false, so later joins take the welcome-back
        // branch.
        PlayerConfig.get().set(player.getUniqueId() + ".new", null); PlayerConfig.save();
    }
}
