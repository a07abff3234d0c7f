/*
 * Lets players with essentials.chatcolor.anvil use & colour codes when renaming items on an anvil.
 * It does this by replacing the anvil's output with a copy whose display name has the codes
 * translated.
 */
package net.veldetia.essentials.listeners.prepareanvil;

import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerPrepareAnvil implements Listener {

  public PlayerPrepareAnvil(Essentials plugin) {
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void onPrepareAnvil(PrepareAnvilEvent event) {
    if (!event.getView().getPlayer().hasPermission("essentials.chatcolor.anvil")) {
      return;
    }

    // An AIR result means the anvil has no output yet, so there is nothing to rename.
    if (event.getResult().getType().equals(Material.AIR)) {
      return;
    }

    // The result is copied whole (enchantments, durability, amount and meta), with & colour codes
    // in its display name translated.
    ItemStack itemStack = event.getResult().clone();

    ItemMeta meta = itemStack.getItemMeta();
    // The name is taken from the original result's meta and written into the clone's meta, which
    // must then be set back on the clone for the change to take effect.
    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', event.getResult().getItemMeta().getDisplayName()));
    itemStack.setItemMeta(meta);

    event.setResult(itemStack);
  }

}
