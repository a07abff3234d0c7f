// Stand-in for the Bukkit API: an entity explodes, destroying the listed blocks.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event implements Cancellable {
    private final Entity entity;
    private final List<Block> blocks;

    /**
     * Unlike Bukkit's event, this holds no explosion location or yield.
     */
    public EntityExplodeEvent(Entity what, List<Block> blocks) {
        entity = what;
        this.blocks = blocks;
    }

    public Entity getEntity() {
        return entity;
    }

    public List<Block> blockList() {
        return blocks;
    }
}
