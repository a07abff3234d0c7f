/*
 * Restores a spawner's mob type when a spawner item is placed. It reads the type that the break
 * and give code stored on the item, by name first and by legacy numeric id otherwise. The placed
 * block's state snapshot is changed and then written back with update.
 */
package net.veldetia.essentials.Listeners.Spawners;

import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class SpawnerBlockPlace implements Listener {
    public SpawnerBlockPlace(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onSpawnerBlockPlace(BlockPlaceEvent event) {
        if (!event.getBlockPlaced().getType().equals(Material.SPAWNER)) return;

        ItemMeta itemMeta = event.getItemInHand().getItemMeta();

        CreatureSpawner creatureSpawner = (CreatureSpawner) event.getBlockPlaced().getState();
        // The key and STRING type must match the write in SpawnerBlockBreak and SpawnerGive.
        String typeName = itemMeta.getPersistentDataContainer().get(
                new NamespacedKey(Essentials.getInstance(),
                        "entity_type_name"),
                PersistentDataType.STRING);
        // Items made before the name was stored carry the legacy numeric id, a SHORT under
        // "entity_type".
        Short typeId = itemMeta.getPersistentDataContainer().get(
                new NamespacedKey(Essentials.getInstance(),
                        "entity_type"),
                PersistentDataType.SHORT);
        // Spawner items without a stored entity type keep their default spawner
        if (typeName == null && typeId == null) return;
        // A stored name wins over the id; valueOf throws IllegalArgumentException if the name is
        // not an EntityType constant on this server.
        creatureSpawner.setSpawnedType(typeName != null ? EntityType.valueOf(typeName) : EntityType.fromId(typeId));

        // Player and unknown types get a spawn count of zero, so the spawner is placed but spawns
        // nothing; every other type keeps its count.
        if (creatureSpawner.getSpawnedType().equals(EntityType.PLAYER)) {
            creatureSpawner.setSpawnCount(0);
            creatureSpawner.update();
        } else if (creatureSpawner.getSpawnedType().equals(EntityType.UNKNOWN)) {
            creatureSpawner.setSpawnCount(0);
            creatureSpawner.update();
        } else {
            // update writes the changed snapshot back to the block; without it the placed spawner
            // keeps its default type.
            creatureSpawner.update();
        }
    }
}
