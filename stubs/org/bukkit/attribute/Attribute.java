// Stand-in for the Bukkit API: the attributes that the code names.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
