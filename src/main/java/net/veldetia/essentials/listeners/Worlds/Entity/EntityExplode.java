/*
 * Cancels an entity's explosion when its type name is listed under <world
 * name>.settings.entity-change-block in the worlds config, the same list the block-change
 * listeners read. The world is taken from the exploding entity.
 */
package net.veldetia.essentials.Listeners.Worlds.Entity;

import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplode implements Listener {
    public EntityExplode(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        if (!WorldsConfig.get().
                getStringList(event.getEntity().getWorld().getName() +
                        ".settings.entity-change-block").
                contains(event.getEntity().getType().toString())) return;

        event.setCancelled(true);
    }
}
