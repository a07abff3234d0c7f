// Stand-in for the Bukkit API: the particles that the shipped YAML names.
package org.bukkit;

public enum Particle {
    VILLAGER_HAPPY, HAPPY_VILLAGER, SMOKE_NORMAL
}
