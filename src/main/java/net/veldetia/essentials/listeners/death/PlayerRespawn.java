/*
 * Tells a respawning player where they died, using the data PlayerDeath stored. The '.dead' flag
 * gates the report and is removed at the end, so the message appears once per death while the
 * stored location stays in place.
 */
package net.veldetia.essentials.listeners.death;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener {

    public PlayerRespawn(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onPlayerRespawn(PlayerRespawnEvent event)
    {
        // A respawn with no recorded death since the last report, such as leaving the End, returns
        // here unchanged.
        if (!PlayerConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".dead")) { return; }
        // getKeys(true) lists nested paths, so this matches the 'uuid.death-location' section
        // itself.
        if (PlayerConfig.get().getKeys(true).contains(event.getPlayer().getUniqueId() + ".death-location"))
        {
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Death location:"));
            // The world is looked up by its stored name and its environment picks the label; a world
            // no longer loaded, or any other environment, prints only the header line.
            World world = Bukkit.getWorld(PlayerConfig.get().getString(event.getPlayer().getUniqueId() + ".death-location.world"));
            if (world != null && world.getEnvironment().equals(World.Environment.NORMAL))
            {
                // The int cast truncates toward zero, so x = -12.7 shows as -12, not -13.
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6World: &fNormal&6 X: &f" + (int) PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.x") + "&6 Y: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.y") + "&6 Z: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.z")));
            }
            else if (world != null && world.getEnvironment().equals(World.Environment.NETHER))
            {
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6World: &fNether&6 X: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.x") + "&6 Y: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.y") + "&6 Z: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.z")));
            }
            else if (world != null && world.getEnvironment().equals(World.Environment.THE_END))
            {
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6World: &fThe End&6 X: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.x") + "&6 Y: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.y") + "&6 Z: &f" + (int)PlayerConfig.get().getDouble(event.getPlayer().getUniqueId() + ".death-location.z")));
            }
            // The /back hint goes out only when a death location exists and the player has the
            // back.death permission.
            if (event.getPlayer().hasPermission("essentials.back.death"))
            {
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You can type &a/back&6 to recent death location"));
            }
        }
        // The flag is removed even when no location was stored, so a missing location never leaves
        // the report pending.
        PlayerConfig.get().set(event.getPlayer().getUniqueId() + ".dead", null); PlayerConfig.save();
    }
}
