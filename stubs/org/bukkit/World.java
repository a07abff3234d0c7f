// Stand-in for the Bukkit API: a loaded world with a block grid, game rules, spawn and dropped items.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private Location spawn;
    private final Map<String, String> rules = new LinkedHashMap<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
        spawn = new Location(this, 0, 64, 0);
        for (String rule : List.of("doDaylightCycle", "doFireTick", "doMobSpawning", "mobGriefing")) {
            rules.put(rule, "true");
        }
        rules.put("keepInventory", "false");
        rules.put("randomTickSpeed", "3");
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Location getSpawnLocation() {
        return spawn.clone();
    }

    public boolean setSpawnLocation(Location location) {
        spawn = new Location(this, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        return true;
    }

    public String[] getGameRules() {
        return rules.keySet().toArray(new String[0]);
    }

    public String getGameRuleValue(String rule) {
        return rules.get(rule);
    }

    public boolean setGameRuleValue(String rule, String value) {
        return rules.replace(rule, value) != null;
    }

    public Block getBlockAt(int x, int y, int z) {
        // A block that was never set reads as AIR, unlike a Bukkit world, whose blocks come from
        // its loaded or generated terrain.
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Chunk getChunkAt(Location location) {
        return new Chunk();
    }

    public List<Player> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).map(p -> (Player) p).toList();
    }

    public void dropItem(Location location, ItemStack item) {
        // Only records a copy and prints it; Bukkit's dropItem spawns an item entity and returns
        // it.
        drops.add(item.clone());
        System.out.println("[" + name + "] dropped " + ChatColor.stripColor(item.toString()) + " at "
                + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }

    /** Host: every item dropped in this world, in order. */
    public List<ItemStack> getDrops() {
        return drops;
    }
}
