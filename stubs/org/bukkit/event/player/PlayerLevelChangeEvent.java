// Stand-in for the Bukkit API: a player's experience level changed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLevelChangeEvent extends PlayerEvent {
    private final int oldLevel;

    public PlayerLevelChangeEvent(Player player, int oldLevel) {
        super(player);
        this.oldLevel = oldLevel;
    }

    public int getOldLevel() {
        return oldLevel;
    }
}
