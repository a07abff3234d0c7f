// Stand-in for the Bukkit API: a player empties a bucket into a block.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerBucketEmptyEvent extends PlayerEvent implements Cancellable {
    private final Block blockClicked;
    private final Material bucket;

    public PlayerBucketEmptyEvent(Player who, Block blockClicked, Material bucket) {
        super(who);
        this.blockClicked = blockClicked;
        this.bucket = bucket;
    }

    public Block getBlockClicked() {
        return blockClicked;
    }

    public Material getBucket() {
        return bucket;
    }
}
