/*
 * Registers itself when constructed. On every block placement, it compares the placed block's
 * Material name with the notify.block-place list in config.yml. Matches are broadcast to holders
 * of essentials.notify, together with the player and the coordinates.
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
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Tells essentials.notify holders when a block in notify.block-place is placed.
 */
public class NotifyBlockPlace implements Listener {

    public NotifyBlockPlace(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * ignoreCancelled is left false, so a placement cancelled by another plugin is still reported.
     */
    @EventHandler(priority = EventPriority.NORMAL)

    public void onBlockPlace(BlockPlaceEvent event)
    {
        // getBlockPlaced gives the new block, so the material is what was placed, e.g. TNT.
        final Block block = event.getBlockPlaced();
        final String material = block.getType().name();
        // Matching uses the exact upper-case enum name; a list entry written as tnt is never
        // found.
        if (Config.get().getStringList("notify.block-place").contains(material))
        {
            Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&b[Essentials]&f " + event.getPlayer().getName() + "&6 placed &f" + material + "&6 at &f" + block.getX() + " " + block.getY() + " " + block.getZ()), "essentials.notify");
        }
    }
}
