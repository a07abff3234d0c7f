// Stand-in for the Bukkit API: a player's inventory; the main hand is slot 0.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    /** The stack in hand itself, or a new AIR stack when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack s = getItem(0);
        return s == null ? new ItemStack(Material.AIR, 0) : s;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
