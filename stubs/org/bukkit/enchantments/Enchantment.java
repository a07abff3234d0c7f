// Stand-in for the Bukkit API: the enchantments that the code names.
package org.bukkit.enchantments;

public enum Enchantment {
    SILK_TOUCH
}
