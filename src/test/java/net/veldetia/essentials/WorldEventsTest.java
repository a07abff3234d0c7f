/*
 * Fires world events through Host and checks what the plugin cancels, tells or changes. It covers
 * vanished players, anvil names, staff notices for listed blocks and buckets, sell and spawn
 * signs, and max health from experience. It also covers votes, spawner drops and per-world
 * settings. Each test first sets the config or worlds.yml value it needs in the running plugin. It
 * then reads the result from the returned event, the player's messages, the balances or the
 * world's drop list.
 */
package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Config.WorldsConfig;
import net.veldetia.essentials.config.Config;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class WorldEventsTest extends PluginTest {

    /** A vanished player triggers no plates, changes no other inventory and keeps flight when moving. */
    @Test
    void vanishedInteractions() {
        Player alex = Host.join("Alex");
        Player bob = Host.join("Bob");
        // The command is typed without the slash, which run accepts.
        run(alex, "vanish");
        // The plate step is cancelled only for the vanished player.
        assertTrue(Host.step(alex, 1, 64, 1).isCancelled());
        assertFalse(Host.step(bob, 1, 64, 1).isCancelled());
        // A vanished player may click in their own inventory but not in another player's.
        assertTrue(Host.invclick(alex, bob).isCancelled());
        assertFalse(Host.invclick(alex, alex).isCancelled());
        Host.respawn(alex);
        Host.move(alex, 3, 64, 3);
        // Flight is still allowed after both a respawn and a move.
        assertTrue(alex.getAllowFlight());
    }

    /** '&' colours in an anvil name become colours only with essentials.chatcolor.anvil, keeping damage and enchantments. */
    @Test
    void anvilColours() {
        Player alex = Host.join("Alex");
        Host.hold(alex, Material.STONE_SWORD, 1);
        // Without essentials.chatcolor.anvil, the '&' code stays as typed.
        assertEquals("&aBlade", Host.anvil(alex, "&aBlade").getResult().getItemMeta().getDisplayName());
        Host.perm("Alex", "essentials.chatcolor.anvil");
        assertEquals("\u00A7aBlade", Host.anvil(alex, "&aBlade").getResult().getItemMeta().getDisplayName());
        // The sword now has durability damage 5 and silk touch, to show that the rename keeps
        // both.
        Host.hold(alex, Material.STONE_SWORD, 1, 5);
        Host.enchant(alex, Enchantment.SILK_TOUCH);
        ItemStack result = Host.anvil(alex, "&aBlade").getResult();
        assertEquals(List.of(5, true), List.of((int) result.getDurability(), result.containsEnchantment(Enchantment.SILK_TOUCH)));
    }

    /** essentials.notify holders hear of listed blocks broken or placed and listed buckets emptied. */
    @Test
    void notices() {
        Player alex = Host.join("Alex");
        Player mod = Host.join("Mod");
        Host.perm("Mod", "essentials.notify");
        Host.block("world", 1, 60, 1, Material.DIAMOND_ORE);
        Host.breakBlock(alex, 1, 60, 1);
        // Mod holds essentials.notify; the notice gives the player, the material and the block
        // coordinates.
        told(mod, "Alex broke DIAMOND_ORE at 1 60 1");
        Host.hold(alex, Material.TNT, 1);
        Host.place(alex, 2, 60, 2);
        told(mod, "Alex placed TNT at 2 60 2");
        Host.bucket(alex, Material.LAVA_BUCKET, 3, 61, 3);
        // The bucket is used at y 61, while the notice names y 60.
        told(mod, "Alex emptied LAVA_BUCKET at 3 60 3");
        // Alex lacks essentials.notify and is told none of the notices.
        assertTrue(alex.getMessages().stream().noneMatch(m -> m.startsWith("[Essentials]")));
    }

    /** No notice for materials not listed. */
    @Test
    void noNoticeUnlisted() {
        Player alex = Host.join("Alex");
        Host.perm("Alex", "essentials.notify");
        // Join messages are cleared, so any later line would be a notice.
        alex.getMessages().clear();
        Host.block("world", 1, 60, 1, Material.STONE);
        Host.breakBlock(alex, 1, 60, 1);
        Host.hold(alex, Material.STONE, 1);
        Host.place(alex, 2, 60, 2);
        Host.bucket(alex, Material.WATER_BUCKET, 3, 61, 3);
        // Stone and water buckets are not listed, so even a holder of essentials.notify hears
        // nothing.
        assertEquals(List.of(), alex.getMessages());
    }

    /** A [sell] sign sells one item (its name and price told), sneaking the stack; a [Spawn] sign teleports to spawn, once a click; both match signs.materials in upper case. */
    @Test
    void signs() {
        // signs.materials is set to OAK_SIGN, the upper-case material name that signs are matched
        // against.
        Config.get().set("signs.materials", List.of("OAK_SIGN"));
        Player alex = Host.join("Alex");
        Host.hold(alex, Material.STONE, 3);
        Host.sign("world", 0, 65, 0, "[sell]");
        Host.click(alex, 0, 65, 0);
        told(alex, "Sold 1x Stone for 1.00 emeralds.");
        // One click sells one stone, so 3 becomes 2.
        assertEquals(2, alex.getInventory().getItemInMainHand().getAmount());
        Host.sneak(alex, true);
        Host.click(alex, 0, 65, 0);
        // While sneaking, the click sells the whole held stack of 2, giving 1 + 2 = 3.00 emeralds
        // in all.
        told(alex, "Sold 2x Stone for 2.00 emeralds.");
        assertEquals(3.0, Currency.getEconomy(alex));
        Host.move(alex, 9, 64, 9);
        // The spawn is stored at (9, 64, 9) before Alex moves away.
        run(alex, "setspawn");
        Host.move(alex, 0, 64, 0);
        Host.sign("world", 1, 65, 0, "[Spawn]");
        Host.click(alex, 1, 65, 0);
        // Twenty ticks pass before the position is read, so a teleport run on a later tick is
        // included.
        Host.tick(20);
        assertEquals(9, alex.getLocation().getX());
        // Exactly one teleport message shows that the click teleported only once.
        assertEquals(1, alex.getMessages().stream().filter(m -> m.contains("Teleported to spawn.")).count());
        told(alex, "Teleported to spawn.");
    }

    /** With essentials.experience a level change sets max health from experience.yml, with sound and particles. */
    @Test
    void levels() {
        Player alex = Host.join("Alex");
        Host.level(alex, 5);
        // Without essentials.experience, a level change plays no sound or particle.
        assertEquals(List.of(), alex.getEffects());
        Host.perm("Alex", "essentials.experience");
        Host.level(alex, 8);
        // experience.yml gives 28 max health at level 8 and 23 at level 3.
        assertEquals(28, alex.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        Host.level(alex, 3);
        assertEquals(23, alex.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        // A rise plays the level-up sound with happy particles; a drop plays the bass note with
        // smoke.
        assertEquals(List.of("sound ENTITY_PLAYER_LEVELUP", "particle VILLAGER_HAPPY", "sound BLOCK_NOTE_BLOCK_BASS", "particle SMOKE_NORMAL"), alex.getEffects());
    }

    /** With nuvotifier.enable a vote tells everyone and pays the voter diamonds and emeralds. */
    @Test
    void vote() {
        Player alex = Host.join("Alex");
        Player bob = Host.join("Bob");
        // Enabling it in the live config takes effect for the next vote.
        Config.get().set("nuvotifier.enable", true);
        Host.vote("Alex", "site");
        told(bob, "Alex voted on site and received 1.00 diamonds.");
        told(alex, "You also received 10.00 emeralds.");
        // The voter gets 1 point and 10 economy.
        assertEquals(List.of(1.0, 10.0), List.of(Currency.getPoints(alex), Currency.getEconomy(alex)));
    }

    /** With nuvotifier.enable false a vote does nothing. */
    @Test
    void voteDisabled() {
        Player alex = Host.join("Alex");
        alex.getMessages().clear();
        Host.vote("Alex", "site");
        // With the default value, a vote sends no message and pays nothing.
        assertEquals(List.of(), alex.getMessages());
        assertEquals(List.of(0.0, 0.0), List.of(Currency.getPoints(alex), Currency.getEconomy(alex)));
    }

    /** A silk-touch spawner break drops a named spawner keeping its entity (one with no legacy id nor spawners.yml entry too), restored on placing; budding amethyst drops too. */
    @Test
    void spawners() {
        Player alex = Host.join("Alex");
        Host.perm("Alex", "essentials.silk-touch.spawners");
        Host.perm("Alex", "essentials.silk-touch.budding_amethyst");
        Host.hold(alex, Material.DIAMOND_PICKAXE, 1);
        Host.enchant(alex, Enchantment.SILK_TOUCH);
        // The zombie spawner, the budding amethyst and the warden spawner drop in this order,
        // which the drop indexes below rely on.
        Host.spawner("world", 1, 60, 1, EntityType.ZOMBIE);
        Host.breakBlock(alex, 1, 60, 1);
        Host.block("world", 2, 60, 2, Material.BUDDING_AMETHYST);
        Host.breakBlock(alex, 2, 60, 2);
        Host.spawner("world", 4, 60, 4, EntityType.WARDEN);
        Host.breakBlock(alex, 4, 60, 4);
        List<ItemStack> drops = alex.getWorld().getDrops();
        // The zombie spawner is named after its entity, in dark green.
        assertEquals("\u00A72Zombie Spawner", drops.get(0).getItemMeta().getDisplayName());
        assertEquals(Material.BUDDING_AMETHYST, drops.get(1).getType());
        alex.getInventory().setItemInMainHand(drops.get(0));
        Host.place(alex, 3, 60, 3);
        assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) alex.getWorld().getBlockAt(3, 60, 3).getState()).getSpawnedType());
        // The warden, with no legacy id and no spawners.yml entry, gets its plain type name, and
        // placing it still restores the type.
        assertEquals("WARDEN", drops.get(2).getItemMeta().getDisplayName());
        alex.getInventory().setItemInMainHand(drops.get(2));
        Host.place(alex, 5, 60, 5);
        assertEquals(EntityType.WARDEN, ((CreatureSpawner) alex.getWorld().getBlockAt(5, 60, 5).getState()).getSpawnedType());
    }

    /** Without silk touch a spawner drops only with essentials.no-silk-touch.spawners; a creative player gets nothing. */
    @Test
    void spawnerRules() {
        Player alex = Host.join("Alex");
        Host.perm("Alex", "essentials.silk-touch.spawners");
        Host.spawner("world", 1, 60, 1, EntityType.PIG);
        // Without silk touch and without essentials.no-silk-touch.spawners, the break drops
        // nothing.
        Host.breakBlock(alex, 1, 60, 1);
        Host.perm("Alex", "essentials.no-silk-touch.spawners");
        Host.gamemode(alex, GameMode.CREATIVE);
        Host.spawner("world", 1, 60, 1, EntityType.PIG);
        // Creative mode gives no drop, even with both permissions.
        Host.breakBlock(alex, 1, 60, 1);
        assertEquals(List.of(), alex.getWorld().getDrops());
        Host.gamemode(alex, GameMode.SURVIVAL);
        Host.spawner("world", 1, 60, 1, EntityType.PIG);
        Host.breakBlock(alex, 1, 60, 1);
        // Only the survival break with essentials.no-silk-touch.spawners drops the spawner.
        assertEquals(1, alex.getWorld().getDrops().size());
    }

    /** Listed types can't explode or change blocks; lava-flow false stops lava; pvp false refuses melee. */
    @Test
    void worldSettings() {
        // Types listed under entity-change-block can neither explode nor change blocks; listing
        // TNT also cancels an exploding TNT block.
        WorldsConfig.get().set("world.settings.entity-change-block", List.of("CREEPER", "ENDERMAN", "SNOWMAN", "TNT"));
        WorldsConfig.get().set("world.settings.lava-flow", false);
        WorldsConfig.get().set("world.settings.pvp", false);
        assertTrue(Host.explodeEntity("world", EntityType.CREEPER).isCancelled());
        // Wither is not listed, so its explosion goes ahead.
        assertFalse(Host.explodeEntity("world", EntityType.WITHER).isCancelled());
        Host.block("world", 1, 60, 1, Material.TNT);
        assertTrue(Host.explodeBlock("world", 1, 60, 1).isCancelled());
        assertTrue(Host.entityChange("world", 2, 60, 2, EntityType.ENDERMAN).isCancelled());
        assertTrue(Host.entityForm("world", 3, 60, 3, EntityType.SNOWMAN).isCancelled());
        assertTrue(Host.lava("world", 4, 60, 4).isCancelled());
        Player alex = Host.join("Alex");
        // Bob joins inside the call and is hit by Alex at once; the attacker is the one told.
        Host.hit(alex, Host.join("Bob"));
        told(alex, "PvP is not allowed in this world.");
    }

    /** Lava keeps flowing in a world without the lava-flow setting. */
    @Test
    void lavaFlowsWithoutSetting() {
        // With no lava-flow value for "world", the lava event is not cancelled.
        assertFalse(Host.lava("world", 4, 60, 4).isCancelled());
    }
}
