// Stand-in for the Bukkit API: a player clicks a slot of an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final Inventory clicked;

    /**
     * Unlike Bukkit's event, this carries no slot, click type or action.
     */
    public InventoryClickEvent(InventoryView view, Inventory clicked) {
        this.view = view;
        this.clicked = clicked;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }
}
