// Stand-in for the Bukkit API: a liquid flows from a block into the next.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
    private final Block to;

    public BlockFromToEvent(Block block, Block toBlock) {
        super(block);
        to = toBlock;
    }

    public Block getToBlock() {
        return to;
    }
}
