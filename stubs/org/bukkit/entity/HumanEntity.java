// Stand-in for the Bukkit API: a human and its inventory.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends Entity {
    protected final PlayerInventory inventory = new PlayerInventory();

    protected HumanEntity(Location location) {
        super(EntityType.PLAYER, location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
