/*
 * Drops a budding amethyst item when a player with the budding-amethyst permission breaks that
 * block while holding a Silk Touch tool in the main hand. The constructor registers the listener
 * with the plugin manager.
 */
package net.veldetia.essentials.Listeners.Spawners;

import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BuddingAmethystSilkTouch implements Listener {
    public BuddingAmethystSilkTouch(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onBuddingAmethystBlockBreak(BlockBreakEvent event) {
        if (!event.getBlock().getType().equals(Material.BUDDING_AMETHYST)) return;
        if (!event.getPlayer().hasPermission("essentials.silk-touch.budding_amethyst")) return;
        if (!event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)) return;

        // The event is left uncancelled, so the block still breaks and this single extra item is
        // dropped at the block's location in the player's world.
        ItemStack buddingAmethyst = new ItemStack(Material.BUDDING_AMETHYST, 1);

        event.getPlayer().getWorld().dropItem(event.getBlock().getLocation(), buddingAmethyst);
    }
}
