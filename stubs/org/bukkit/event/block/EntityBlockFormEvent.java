// Stand-in for the Bukkit API: an entity forms a block (a snowman leaves snow).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityBlockFormEvent extends BlockEvent implements Cancellable {
    private final Entity entity;

    public EntityBlockFormEvent(Entity entity, Block block) {
        super(block);
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
