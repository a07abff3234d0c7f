/*
 * Turns a broken spawner into a spawner item for survival players who hold the spawner permission.
 * Both branches build the same item: its lore and display name come from the spawners config under
 * the spawned entity type, and the type's name goes into the item's persistent data so the place
 * listener can restore it. Breaking with Silk Touch needs only the base permission, while breaking
 * without it also needs the no-silk-touch permission. The break itself is never cancelled; only
 * its experience drop is removed.
 */
package net.veldetia.essentials.Listeners.Spawners;

import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.Config.SpawnersConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class SpawnerBlockBreak implements Listener {
    public SpawnerBlockBreak(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onSpawnerBlockBreak(BlockBreakEvent event) {
        // Creative, adventure and spectator players are skipped here, so they never receive an
        // item.
        if (!event.getPlayer().getGameMode().equals(GameMode.SURVIVAL)) return;
        if (!event.getBlock().getType().equals(Material.SPAWNER)) return;
        if (!event.getPlayer().hasPermission("essentials.silk-touch.spawners")) return;

        if (event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
            // The block type was already checked as SPAWNER, so this cast of the state snapshot
            // holds; the snapshot is only read for its spawned type.
            CreatureSpawner creatureSpawner = (CreatureSpawner) event.getBlock().getState();

            ItemStack dropItem = new ItemStack(Material.SPAWNER);

            ItemMeta itemMeta = dropItem.getItemMeta();
            List<String> lore = new ArrayList<>();

            // Config is keyed by the entity type name, e.g. a zombie spawner reads "ZOMBIE.lore"
            // and "ZOMBIE.name"; '&' codes become colours. A type with no name there is named by
            // its type.
            List<String> strings = SpawnersConfig.get().getStringList(creatureSpawner.getSpawnedType().toString() + ".lore");
            // setLore runs on each pass with the growing list, so after the loop the meta holds
            // every configured line; an empty or missing list leaves the item with no lore at all.
            for (int i = 0; i < strings.size(); i++) {
                lore.add(ChatColor.translateAlternateColorCodes('&', strings.get(i)));
                itemMeta.setLore(lore);
            }

            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                    SpawnersConfig.get().getString(creatureSpawner.getSpawnedType().toString() + ".name", creatureSpawner.getSpawnedType().toString())));
            // The key name and STRING type must match the read in SpawnerBlockPlace, or placed
            // spawners fall back to their default type. The type's name is kept, as newer mob
            // types have no legacy numeric id.
            itemMeta.getPersistentDataContainer().set(
                    new NamespacedKey(Essentials.getInstance(),
                            "entity_type_name"),
                    PersistentDataType.STRING, creatureSpawner.getSpawnedType().name());
            dropItem.setItemMeta(itemMeta);
            event.getBlock().getWorld().dropItem(event.getBlock().getLocation(),
                    dropItem);

            // Clearing the experience means the player gets the item in place of the experience
            // the broken spawner would otherwise drop.
            event.setExpToDrop(0);
        } else {
            // Without Silk Touch the drop is built exactly as above, but only for players who also
            // hold this second permission; others break the spawner with its normal drops.
            if (!event.getPlayer().hasPermission("essentials.no-silk-touch.spawners")) return;

            CreatureSpawner creatureSpawner = (CreatureSpawner) event.getBlock().getState();

            ItemStack dropItem = new ItemStack(Material.SPAWNER);

            ItemMeta itemMeta = dropItem.getItemMeta();
            List<String> lore = new ArrayList<>();

            List<String> strings = SpawnersConfig.get().getStringList(creatureSpawner.getSpawnedType().toString() + ".lore");
            for (int i = 0; i < strings.size(); i++) {
                lore.add(ChatColor.translateAlternateColorCodes('&', strings.get(i)));
                itemMeta.setLore(lore);
            }

            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                    SpawnersConfig.get().getString(creatureSpawner.getSpawnedType().toString() + ".name", creatureSpawner.getSpawnedType().toString())));
            itemMeta.getPersistentDataContainer().set(
                    new NamespacedKey(Essentials.getInstance(),
                            "entity_type_name"),
                    PersistentDataType.STRING, creatureSpawner.getSpawnedType().name());
            dropItem.setItemMeta(itemMeta);
            event.getBlock().getWorld().dropItem(event.getBlock().getLocation(),
                    dropItem);

            event.setExpToDrop(0);
        }
    }
}
