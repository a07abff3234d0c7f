package net.veldetia.essentials.listeners.inventory;

import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A vanished player may look into other inventories but not change them.
 */
public class PlayerCheckingInventory implements Listener {

    public PlayerCheckingInventory(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)

    public void onInventoryClick(InventoryClickEvent event)
    {
        // A click outside the window has no clicked inventory and is left alone.
        if (Essentials.getVanished().contains(event.getWhoClicked()) && event.getClickedInventory() != null
                && !event.getClickedInventory().equals(event.getWhoClicked().getInventory()))
        {
            event.setCancelled(true);
        }
    }
}
