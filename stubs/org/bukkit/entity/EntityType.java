// Stand-in for the Bukkit API: entity types with their legacy type ids (-1: none).
package org.bukkit.entity;

public enum EntityType {
    PLAYER(-1), UNKNOWN(-1), ARROW(10), PRIMED_TNT(20), CREEPER(50), SKELETON(51), SPIDER(52), ZOMBIE(54),
    ENDERMAN(58), BLAZE(61), WITHER(64), PIG(90), SHEEP(91), COW(92), CHICKEN(93), SNOWMAN(97), WARDEN(-1);

    private final short typeId;

    EntityType(int typeId) {
        this.typeId = (short) typeId;
    }

    public short getTypeId() {
        return typeId;
    }

    /** The type with this id, or null (PLAYER and UNKNOWN have none). */
    public static EntityType fromId(int id) {
        for (EntityType t : values()) {
            if (t.typeId == id && id > 0) {
                return t;
            }
        }
        return null;
    }
}
