// Stand-in for the Bukkit API: a block of a world's grid: its type, sign lines and spawner settings.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};
    EntityType spawnedType = EntityType.PIG;
    int spawnCount = 4;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    /** A new type starts with blank sign lines and a default spawner. */
    public void setType(Material type) {
        if (type != this.type) {
            lines = new String[] {"", "", "", ""};
            spawnedType = EntityType.PIG;
            spawnCount = 4;
        }
        this.type = type;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /** A snapshot: a Sign for sign blocks, a CreatureSpawner for spawners; update() writes it back. */
    public BlockState getState() {
        return type == Material.SPAWNER ? new CreatureSpawner(this) : type.name().endsWith("_SIGN") ? new Sign(this) : new BlockState(this);
    }
}
