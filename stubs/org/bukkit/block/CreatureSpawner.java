// Stand-in for the Bukkit API: a spawner's entity type and spawn count.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private EntityType spawnedType;
    private int spawnCount;

    CreatureSpawner(Block block) {
        super(block);
        spawnedType = block.spawnedType;
        spawnCount = block.spawnCount;
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType type) {
        spawnedType = type;
    }

    public void setSpawnCount(int count) {
        spawnCount = count;
    }

    /**
     * Returns true even after a type change; Bukkit then returns false.
     */
    @Override
    public boolean update() {
        block.spawnedType = spawnedType;
        block.spawnCount = spawnCount;
        return true;
    }
}
