/*
 * Cancels an entity changing a block, such as an enderman picking one up, when the entity's type
 * name is listed under <world name>.settings.entity-change-block in the worlds config. Worlds
 * without that list allow every change.
 */
package net.veldetia.essentials.Listeners.Worlds.Entity;

import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class EntityChangeBlock implements Listener {
    public EntityChangeBlock(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        if (!WorldsConfig.get().
                getStringList(event.getBlock().getWorld().getName() +
                        ".settings.entity-change-block").
                contains(event.getEntity().getType().toString())) return;

        event.setCancelled(true);
    }
}
