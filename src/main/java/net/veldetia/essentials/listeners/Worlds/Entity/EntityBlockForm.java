/*
 * Cancels an entity forming a block, such as a snow golem leaving snow, when the entity's type
 * name is in the worlds config list at <world name>.settings.entity-change-block. The world is
 * taken from the block being formed.
 */
package net.veldetia.essentials.Listeners.Worlds.Entity;

import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.EntityBlockFormEvent;

public class EntityBlockForm implements Listener {
    public EntityBlockForm(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onEntityBlockForm(EntityBlockFormEvent event) {
        if (!WorldsConfig.get().
                getStringList(event.getBlock().getWorld().getName() +
                        ".settings.entity-change-block").
                contains(event.getEntity().getType().toString())) return;

        event.setCancelled(true);
    }
}
