/*
 * Blocks player-on-player damage in worlds whose PvP flag in the worlds config is off and tells
 * the attacker why. The listener registers itself with the plugin when constructed.
 */
package net.veldetia.essentials.Listeners.Player;

import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerPVP implements Listener {

  public PlayerPVP(Essentials plugin) {
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void onPlayerDamage(EntityDamageByEntityEvent event) {
    // Only hits where both the victim and the damager are themselves players are checked; damage
    // from any other entity type passes untouched.
    if (!event.getEntity().getType().equals(EntityType.PLAYER)) {
      return;
    }
    if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
      return;
    }
    // The flag is looked up by the attacker's world name under <world>.settings.pvp, the key the
    // add and create commands set to false.
    if (WorldsConfig.get().getBoolean(event.getDamager().getWorld().getName() + ".settings.pvp")) {
      return;
    }
    event.setCancelled(true);
    event.getDamager().sendMessage(
            ChatColor.translateAlternateColorCodes('&',
                    MessageConfig.get().getString("world-pvp-not-allowed")));
  }

}
