/*
 * Stops lava from spreading in worlds whose worlds.yml entry sets settings.lava-flow to false. The
 * constructor registers the listener, so creating one instance is enough. The flag written by
 * WorldsLavaFlow is read again on every spread event, so a change applies at once.
 */
package net.veldetia.essentials.Listeners.Worlds.Entity;

import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

public class LavaFlow implements Listener {
    public LavaFlow(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onBlockFromTo(BlockFromToEvent event) {
        // Only the source block's type is checked, so water and other flowing blocks pass through
        // untouched.
        if (!event.getBlock().getType().equals(Material.LAVA)) return;
        String path = event.getBlock().getWorld().getName() + ".settings.lava-flow";
        // Only an explicit false stops lava; worlds without the setting keep it flowing.
        if (!WorldsConfig.get().getKeys(true).contains(path) || WorldsConfig.get().getBoolean(path)) return;
        // Cancelling stops this one spread step; lava already in place stays.
        event.setCancelled(true);
    }
}
