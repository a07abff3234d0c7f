/*
 * Registers itself when constructed. On every block break, it compares the block's Material name
 * with the notify.block-break list read fresh from config.yml. A match is broadcast with the
 * player name, the material and the block coordinates.
 */
package net.veldetia.essentials.listeners.block;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Tells essentials.notify holders when a block in notify.block-break is broken.
 */
public class NotifyBlockBreak implements Listener {

    public NotifyBlockBreak(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * ignoreCancelled is left false, so the notice is sent even when another plugin has cancelled
     * the break.
     */
    @EventHandler(priority = EventPriority.NORMAL)

    public void onBlockBreak(BlockBreakEvent event)
    {
        final Block block = event.getBlock();
        final String material = block.getType().name();
        // Entries must be upper-case Material names such as DIAMOND_ORE. contains is
        // case-sensitive, so diamond_ore never matches.
        if (Config.get().getStringList("notify.block-break").contains(material))
        {
            // Only senders with essentials.notify receive the message, e.g. "Steve broke
            // DIAMOND_ORE at 10 12 -40".
            Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&b[Essentials]&f " + event.getPlayer().getName() + "&6 broke &f" + material + "&6 at &f" + block.getX() + " " + block.getY() + " " + block.getZ()), "essentials.notify");
        }
    }
}
