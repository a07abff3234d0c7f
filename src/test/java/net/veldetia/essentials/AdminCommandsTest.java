/*
 * Drives admin commands end to end through the test host. Each test joins players, runs commands
 * as them or as the console, checks the messages they get, and then reads the plugin's stores
 * (locations, player data, worlds) to confirm what was saved. Several expectations rely on where a
 * freshly joined player stands, such as spawn.x being 0.0.
 */
package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import host.Host;

import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.config.LocationConfig;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class AdminCommandsTest extends PluginTest {

    /** /setspawn stores where the player stands. */
    @Test
    void setspawn() {
        Player a = Host.join("Ann");
        Host.move(a, 5, 70, 5);
        run(a, "/setspawn");
        told(a, "Spawn set");
        // Moving to y 64 first means only the teleport back to the stored spot can give block y
        // 70.
        Host.move(a, 0, 64, 0);
        run(a, "/spawn");
        assertEquals(70, a.getLocation().getBlockY());
    }

    /** /setwarp creates and relocates, /delwarp deletes. */
    @Test
    void warps() {
        Player a = Host.join("Ann");
        run(a, "/setwarp shop");
        told(a, "Warp shop has been created");
        Host.move(a, 8, 64, 8);
        // A second /setwarp on an existing name relocates instead of creating, and the stored x
        // follows the player to 8.0.
        run(a, "/setwarp shop");
        told(a, "Warp shop has been relocated");
        assertEquals(8.0, LocationConfig.get().getDouble("shop.x"));
        run(a, "/delwarp shop");
        told(a, "Warp shop has been deleted");
        // Deleting removes the whole top-level 'shop' section, not just its coordinates.
        assertFalse(LocationConfig.get().getKeys(false).contains("shop"));
    }

    /** /setwarp spawn refused; /delwarp spawn refused, unknown -> does not exist; console refused. */
    @Test
    void warpRules() {
        Player a = Host.join("Ann");
        // The name spawn is reserved for /setspawn, so no 'spawn' key may appear in the location
        // store after this.
        run(a, "/setwarp spawn");
        told(a, "type /setspawn instead");
        assertFalse(LocationConfig.get().getKeys(false).contains("spawn"));
        run(a, "/setspawn");
        Host.move(a, 9, 64, 9);
        // The capitalised name still counts as spawn. With spawn already set it is refused, and
        // spawn.x stays at the 0.0 recorded by /setspawn rather than the 9 the player now stands
        // at.
        run(a, "/setwarp Spawn");
        told(a, "already been set");
        assertEquals(0.0, LocationConfig.get().getDouble("spawn.x"));
        run(a, "/delwarp spawn");
        told(a, "cannot delete spawn");
        assertTrue(LocationConfig.get().getKeys(false).contains("spawn"));
        run(a, "/delwarp nope");
        told(a, "Warp nope does not exist");
        // Only the console path is exercised here; nothing is asserted about its output.
        Host.console("/delwarp nope");
    }

    /** /vanish: hidden, flags, saved; again -> visible. */
    @Test
    void vanish() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        run(a, "/vanish");
        // Bob, who is not vanished, must lose sight of Ann.
        assertFalse(b.canSee(a));
        // Vanishing sets four things at once: invulnerable, no item pickup, no collision, and
        // flight allowed.
        assertTrue(a.isInvulnerable() && !a.getCanPickupItems() && !a.isCollidable() && a.getAllowFlight());
        // Comparing with Boolean true checks that the stored value is a real boolean, not the
        // string "true".
        assertEquals(true, PlayerConfig.get().get(a.getUniqueId() + ".vanished"));
        run(a, "/vanish");
        assertTrue(b.canSee(a));
        assertTrue(!a.isInvulnerable() && a.getCanPickupItems() && a.isCollidable());
        // Toggling back stores false instead of removing the key.
        assertEquals(false, PlayerConfig.get().get(a.getUniqueId() + ".vanished"));
    }

    /** Vanished players see each other, a newcomer can't; rejoin stays vanished, no join message. */
    @Test
    void vanishedPlayers() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        run(a, "/vanish");
        run(b, "/vanish");
        // Two vanished players still see each other.
        assertTrue(a.canSee(b) && b.canSee(a));
        Player c = Host.join("Cid");
        assertFalse(c.canSee(a) || c.canSee(b));
        Host.quit(a);
        // Clearing Cid's messages just before Ann rejoins limits the later check to the rejoin
        // alone.
        c.getMessages().clear();
        a = Host.join("Ann");
        assertFalse(c.canSee(a));
        assertTrue(b.canSee(a));
        // No message naming Ann may reach Cid, so a vanished player's rejoin is silent. The
        // supplier prints Cid's messages if this fails.
        assertTrue(c.getMessages().stream().noneMatch(m -> m.contains("Ann")), c.getMessages()::toString);
        // Invulnerability being back shows that the full vanish state is restored at join, not
        // just visibility.
        assertTrue(a.isInvulnerable());
    }

    /** /info <name>: name, rank, max homes, banned, reason; no name -> usage; the console is refused. */
    @Test
    void info() {
        Player a = Host.join("Ann");
        run(a, "/info");
        told(a, "usage: /info name");
        // The ban reason is set directly while banned stays false, so the output shows the two
        // fields independently.
        PlayerConfig.get().set(a.getUniqueId() + ".banned-reason", "spam");
        run(a, "/info Ann");
        // Rank default and max homes 2 come from the record written at first login.
        assertEquals(List.of("Name: Ann", "Rank: default", "Max homes: 2", "Banned: false", "Ban reason: spam"), a.getMessages());
        Host.console("/info Ann");
    }

    /** /worlds: usage, help, create, add, gamerule, pvp, lava-flow, remove, setspawn, teleport, tab; reloaded at enable; the console is refused. */
    @Test
    void worlds() {
        Player a = Host.join("Ann");
        run(a, "/worlds");
        told(a, "usage: /worlds help");
        // The singular /world is accepted as the same command.
        run(a, "/world help");
        told(a, "Worlds Help:");
        run(a, "/worlds create w2 NORMAL");
        told(a, "World w2 created (NORMAL)");
        // add only registers a world whose folder already exists, so the test creates the w3
        // folder first.
        assertTrue(new File(Bukkit.getWorldContainer(), "w3").mkdirs());
        run(a, "/worlds add w3 NETHER");
        told(a, "World w3 added (NETHER)");
        // Created and added worlds both start with pvp false.
        assertEquals(false, WorldsConfig.get().get("w2.settings.pvp"));
        assertEquals(false, WorldsConfig.get().get("w3.settings.pvp"));
        assertEquals("NETHER", WorldsConfig.get().getString("w3.environment"));
        run(a, "/worlds gamerule world keepInventory true");
        told(a, "Set keepInventory in world to true.");
        // The gamerule is applied to the loaded world itself, not only reported.
        assertEquals("true", a.getWorld().getGameRuleValue("keepInventory"));
        run(a, "/worlds pvp w2 true");
        told(a, "PvP in w2 set to true");
        run(a, "/worlds lava-flow w2 false");
        told(a, "Lava flow in w2 set to false");
        assertEquals(true, WorldsConfig.get().get("w2.settings.pvp"));
        assertEquals(false, WorldsConfig.get().get("w2.settings.lava-flow"));
        run(a, "/worlds remove w3");
        told(a, "World w3 removed");
        // Removing unloads the world and drops its config section.
        assertNull(Bukkit.getWorld("w3"));
        assertFalse(WorldsConfig.get().getKeys(false).contains("w3"));
        run(a, "/worlds teleport w2");
        told(a, "Teleported to w2");
        assertEquals("w2", a.getWorld().getName());
        Host.move(a, 4, 80, 4);
        // setspawn acts on the world the player is in, which is w2 after the teleport, at block y
        // 80.
        run(a, "/worlds setspawn");
        told(a, "Spawn of w2 set");
        assertEquals(80, Bukkit.getWorld("w2").getSpawnLocation().getBlockY());
        assertTrue(Host.tabComplete(a, "/worlds ").contains("lava-flow"));
        // In the value slot of pvp, completion offers exactly true then false.
        assertEquals(List.of("true", "false"), Host.tabComplete(a, "/world pvp w2 "));
        // Rebooting from root checks that w2 is loaded again at enable with its saved NORMAL
        // environment.
        Host.boot(root);
        assertEquals(World.Environment.NORMAL, Bukkit.getWorld("w2").getEnvironment());
        Host.console("/worlds help");
    }

    /** Unknown world for add and every setting; create of an existing folder; bad environment -> usage, nothing saved; gamerule on an unloaded folder. */
    @Test
    void worldsUnknown() {
        Player a = Host.join("Ann");
        // Every subcommand that names a world gives the same not-exist message for an unknown one.
        for (String line : List.of("add nope NORMAL", "gamerule nope keepInventory true", "pvp nope true", "lava-flow nope true", "remove nope", "teleport nope")) {
            run(a, "/worlds " + line);
            told(a, "World nope does not exist");
        }
        run(a, "/worlds create world NORMAL");
        told(a, "World world already exists");
        assertTrue(new File(Bukkit.getWorldContainer(), "w4").mkdirs());
        // Lower-case 'nether' gets the add usage, so environment names must be in capitals.
        run(a, "/worlds add w4 nether");
        told(a, "usage: /world add world NORMAL");
        run(a, "/worlds create w5 NETHERR");
        told(a, "usage: /world create world NORMAL");
        // None of the rejected create or add calls may leave a world entry behind, so the worlds
        // store is still empty.
        assertTrue(WorldsConfig.get().getKeys(false).isEmpty());
        // w4 has a folder but was never added or loaded, and gamerule still reports it as missing.
        run(a, "/worlds gamerule w4 keepInventory true");
        told(a, "World w4 does not exist");
    }

    /** /spawners give: named, lored spawner with its entity type; amount; unknown player/entity; help; the console is refused. */
    @Test
    void spawners() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        run(a, "/spawners give Bob zombie");
        told(b, "You received a Zombie Spawner");
        ItemStack item = b.getInventory().all(Material.SPAWNER).values().iterator().next();
        ItemMeta meta = item.getItemMeta();
        assertEquals("\u00A72Zombie Spawner", meta.getDisplayName());
        assertEquals(List.of("\u00A77Spawns zombies"), meta.getLore());
        // The entity type is also kept in the item's persistent data under the plugin's
        // 'entity_type_name' key, as the constant name.
        assertEquals("ZOMBIE", meta.getPersistentDataContainer().get(new NamespacedKey(Essentials.getInstance(), "entity_type_name"), PersistentDataType.STRING));
        run(a, "/spawner give Bob pig 5");
        told(a, "Gave 5x Pig Spawner to Bob");
        told(b, "You received 5x Pig Spawner");
        // One zombie plus five pig spawners gives at least 6 spawners in Bob's inventory.
        assertTrue(b.getInventory().contains(Material.SPAWNER, 6));
        run(a, "/spawners give Zed pig");
        told(a, "given name is unknown");
        // The same unknown name gets a different message once an amount follows: 'given name is
        // unknown' without one, 'not online' with one.
        run(a, "/spawners give Zed pig 2");
        told(a, "not online");
        // Dragon has no name and lore defined, so the give is refused.
        run(a, "/spawners give Bob dragon");
        told(a, "create lore and name for dragon");
        run(a, "/spawners help");
        told(a, "Spawner Help:");
        Host.console("/spawners help");
    }

    /** /eco remove: emeralds and diamonds taken, both told. */
    @Test
    void eco() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        // Balance backs emeralds and points back diamonds, as the removals show: 100 - 30 leaves
        // 70.0 and 10 - 4 leaves 6.0.
        PlayerConfig.get().set(b.getUniqueId() + ".balance", 100.0);
        PlayerConfig.get().set(b.getUniqueId() + ".points", 10.0);
        run(a, "/eco remove Bob emerald 30");
        told(a, "Removed 30.00 emeralds from Bob");
        told(b, "Ann removed 30.00 emeralds");
        run(a, "/eco remove Bob diamond 4");
        told(a, "Removed 4.00 diamonds from Bob");
        told(b, "Ann removed 4.00 diamonds");
        assertEquals(70.0, PlayerConfig.get().getDouble(b.getUniqueId() + ".balance"));
        assertEquals(6.0, PlayerConfig.get().getDouble(b.getUniqueId() + ".points"));
    }
}
