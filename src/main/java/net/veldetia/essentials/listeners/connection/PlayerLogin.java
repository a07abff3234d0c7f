/*
 * Keeps the player store in step with logins and enforces its ban flag. A UUID with no record gets
 * a full set of defaults, including the '.new' flag that PlayerJoin later consumes. A known UUID
 * has its stored name updated after a rename. The ban check runs after this, so a just-created
 * record is checked as well, though its default is not banned.
 */
package net.veldetia.essentials.listeners.connection;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLogin implements Listener {

    public PlayerLogin(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerLogin(PlayerLoginEvent event)
    {
        // Top-level keys of the player store are UUID strings, so a missing key means a first
        // login.
        if (!PlayerConfig.get().getKeys(false).contains(event.getPlayer().getUniqueId().toString()))
        {
            setupPlayer(event.getPlayer());
        }
        else if (!PlayerConfig.get().getString(event.getPlayer().getUniqueId() + ".name").equals(event.getPlayer().getName()))
        {
            PlayerConfig.get().set(event.getPlayer().getUniqueId() + ".name", event.getPlayer().getName());
            PlayerConfig.save();
        }
        if (PlayerConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".banned"))
        {
            // The stored reason is colour-translated and shown on the kick screen; a record made
            // by setupPlayer holds an empty reason.
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&',
                    PlayerConfig.get().getString(event.getPlayer().getUniqueId() + ".banned-reason")));
        }
    }
    private static void setupPlayer(Player player)
    {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials]&f " + player.getName() + "&b Joined for the first time!"));
        PlayerConfig.get().set(player.getUniqueId() + ".name",player.getName());
        // The home allowance starts at the configured first-homes value.
        PlayerConfig.get().set(player.getUniqueId() + ".max-homes", Config.get().getInt("buy-home.first-homes"));
        PlayerConfig.get().set(player.getUniqueId() + ".banned", false);
        PlayerConfig.get().set(player.getUniqueId() + ".banned-reason", "");
        PlayerConfig.get().set(player.getUniqueId() + ".balance", 0.0);
        PlayerConfig.get().set(player.getUniqueId() + ".pvp", false);
        PlayerConfig.get().set(player.getUniqueId() + ".rank", "default");
        PlayerConfig.get().set(player.getUniqueId() + ".new", true);
        PlayerConfig.save();
    }
}
