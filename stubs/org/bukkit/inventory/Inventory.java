// Stand-in for the Bukkit API: 36 slots of item stacks; a stack of amount 0 or AIR is an empty slot.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public int getSize() {
        return items.length;
    }

    /** The stack in the slot itself (changes to it change the inventory), or null. */
    public ItemStack getItem(int index) {
        if (items[index] != null && (items[index].getAmount() <= 0 || items[index].getType() == Material.AIR)) {
            items[index] = null;
        }
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            out[i] = getItem(i) == null ? null : items[i].clone();
        }
        return out;
    }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) {
            setItem(i, contents[i]);
        }
    }

    /** Fills similar stacks up to 64, then empty slots; returns what didn't fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < add.length; a++) {
            int amount = add[a].getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(add[a])) {
                    int n = Math.max(0, Math.min(amount, 64 - s.getAmount()));
                    s.setAmount(s.getAmount() + n);
                    amount -= n;
                }
            }
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (getItem(i) == null) {
                    items[i] = add[a].clone();
                    items[i].setAmount(Math.min(amount, 64));
                    amount -= items[i].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = add[a].clone();
                rest.setAmount(amount);
                left.put(a, rest);
            }
        }
        return left;
    }

    /** Takes each stack's amount from similar stacks; returns what wasn't found, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < remove.length; a++) {
            int amount = remove[a].getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(remove[a])) {
                    int n = Math.min(amount, s.getAmount());
                    s.setAmount(s.getAmount() - n);
                    amount -= n;
                    getItem(i);
                }
            }
            if (amount > 0) {
                ItemStack rest = remove[a].clone();
                rest.setAmount(amount);
                left.put(a, rest);
            }
        }
        return left;
    }

    /** Empties every slot holding a stack equal to this one (type, amount and meta). */
    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (item.equals(getItem(i))) {
                items[i] = null;
            }
        }
    }

    public boolean contains(Material material) {
        return !all(material).isEmpty();
    }

    /** Whether the stacks of this material add up to at least the amount. */
    public boolean contains(Material material, int amount) {
        return all(material).values().stream().mapToInt(ItemStack::getAmount).sum() >= amount;
    }

    /** The stacks of this material (themselves), by slot. */
    public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> found = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null && items[i].getType() == material) {
                found.put(i, items[i]);
            }
        }
        return found;
    }
}
