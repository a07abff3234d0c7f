/*
 * Registers itself when constructed. Each time a bucket is emptied, it compares the bucket's
 * Material name with the notify.bucket-empty list in config.yml. A match is broadcast to
 * essentials.notify holders with the player, the bucket and a position.
 */
package net.veldetia.essentials.listeners.bucket;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

/**
 * Tells essentials.notify holders when a bucket in notify.bucket-empty is emptied.
 */
public class NotifyBucketEmpty implements Listener {

    public NotifyBucketEmpty(Essentials plugin)
    {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * ignoreCancelled is left false, so a cancelled emptying is still reported.
     */
    @EventHandler(priority = EventPriority.NORMAL)

    public void onBucketEmpty(PlayerBucketEmptyEvent event)
    {
        // The coordinates are those of the block the player clicked, not the block the liquid goes
        // into.
        final Block block = event.getBlockClicked();
        // This is the bucket's Material, e.g. LAVA_BUCKET, so notify.bucket-empty must list bucket
        // names, not liquid names.
        final String material = event.getBucket().name();
        if (Config.get().getStringList("notify.bucket-empty").contains(material))
        {
            Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&b[Essentials]&f " + event.getPlayer().getName() + "&6 emptied &f" + material + "&6 at &f" + block.getX() + " " + block.getY() + " " + block.getZ()), "essentials.notify");
        }
    }
}
