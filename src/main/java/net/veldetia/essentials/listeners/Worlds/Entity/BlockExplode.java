/*
 * Cancels a block explosion when the worlds config list at <world
 * name>.settings.entity-change-block holds the exploding block's material name. With no such list
 * the lookup gives an empty list and the explosion goes ahead.
 */
package net.veldetia.essentials.Listeners.Worlds.Entity;

import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;

public class BlockExplode implements Listener {
    public BlockExplode(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onBlockExplode(BlockExplodeEvent event) {
        if (!WorldsConfig.get().
                getStringList(event.getBlock().getWorld().getName() +
                        ".settings.entity-change-block").
                contains(event.getBlock().getType().toString())) return;

        event.setCancelled(true);
    }
}
