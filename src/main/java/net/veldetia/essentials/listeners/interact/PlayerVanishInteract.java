/*
 * Stops vanished players from triggering physical interactions such as pressure plates, tripwires
 * or trampling farmland.
 */
package net.veldetia.essentials.listeners.interact;

import net.veldetia.essentials.Config.DataConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerVanishInteract implements Listener {

    public PlayerVanishInteract(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerVanishInteract(PlayerInteractEvent event) {
        // The flag is read from "<uuid>.vanished" in DataConfig, and a missing entry reads false,
        // so the event passes untouched.
        if(!DataConfig.get().getBoolean(event.getPlayer().getUniqueId() + ".vanished")) return;
        if(!event.getAction().equals(Action.PHYSICAL)) return;
        event.setCancelled(true);
    }

}
