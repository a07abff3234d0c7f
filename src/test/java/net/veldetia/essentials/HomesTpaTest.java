/*
 * Checks homes and their purchase economy, teleport requests, /repair and the pvp toggle through
 * the test host. Tests run commands as joined players, advance server ticks where a command waits,
 * and assert on messages, positions and raw player-config values.
 */
package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class HomesTpaTest extends PluginTest {

    /**
     * Returns the raw stored object, so assertions also check its type: max-homes as Integer,
     * balance as Double.
     */
    private static Object data(Player p, String key) {
        return PlayerConfig.get().get(p.getUniqueId() + "." + key);
    }

    /** /homes, buy, sell; not-enough-currency; sell fits, no homes counts 0. */
    @Test
    void homes() {
        Player a = Host.join("Ann");
        run(a, "/homes");
        told(a, "no homes yet");
        run(a, "/homes buy 1");
        told(a, "do not have enough emeralds");
        PlayerConfig.get().set(a.getUniqueId() + ".balance", 1000.0);
        run(a, "/homes buy 1");
        told(a, "Bought 1 homes");
        // One home costs the whole 1000.0 balance: max-homes goes from the default 2 to 3, and the
        // balance to 0.0.
        assertEquals(3, data(a, "max-homes"));
        assertEquals(0.0, data(a, "balance"));
        run(a, "/homes sell 1");
        // Selling gives back 500.00, half the purchase price.
        told(a, "Sold 1 homes for 500.00");
        assertEquals(2, data(a, "max-homes"));
        run(a, "/sethome");
        run(a, "/homes");
        assertTrue(a.getMessages().contains("Homes used: 1"));
        told(a, "Max homes: 2");
        // Selling 2 of 2 would leave 0 slots for the 1 home in use, so it is refused and max-homes
        // stays 2.
        run(a, "/homes sell 2");
        told(a, "cannot sell homes that are in use");
        assertEquals(2, data(a, "max-homes"));
    }

    /** /sethome up to max-homes (a second home is stored), then reached-limit; '.' refused. */
    @Test
    void sethome() {
        Player a = Host.join("Ann");
        run(a, "/sethome");
        // Without a name, the home is called 'home'.
        told(a, "Home home set.");
        run(a, "/sethome b");
        told(a, "Home b set.");
        assertEquals("world", data(a, "homes.b.world"));
        // Two homes fill the default limit of 2, so a third is refused.
        run(a, "/sethome c");
        told(a, "reached your home limit");
        run(a, "/sethome x.y");
        assertEquals(null, data(a, "homes.c"));
        // A '.' would split the config path and store the home under homes.x, and the test checks
        // that nothing is stored there.
        assertEquals(null, data(a, "homes.x"));
    }

    /** /home after 20 ticks; unknown name; bed only with essentials.home.bed. */
    @Test
    void home() {
        Player a = Host.join("Ann");
        Host.move(a, 10, 64, 10);
        run(a, "/sethome");
        Host.move(a, 0, 64, 0);
        run(a, "/home");
        // /home waits 20 ticks: after 19 the player is still at x 0, and the 20th moves them to x
        // 10.
        Host.tick(19);
        assertEquals(0, a.getLocation().getBlockX());
        Host.tick(1);
        assertEquals(10, a.getLocation().getBlockX());
        told(a, "Teleported to home home.");
        run(a, "/home x");
        told(a, "Home x does not exist.");
        a.setBedSpawnLocation(new Location(a.getWorld(), 30, 64, 30));
        run(a, "/home bed");
        Host.tick(20);
        // Without essentials.home.bed, the bed home does nothing and the player stays at x 10.
        assertEquals(10, a.getLocation().getBlockX());
        Host.perm("Ann", "essentials.home.bed");
        run(a, "/home bed");
        Host.tick(20);
        // With the permission, the bed spawn at x 30 is used.
        assertEquals(30, a.getLocation().getBlockX());
    }

    /** /tpa then /tpaccept (requester teleported), /tpdeny, /tpcancel; the other player logged off. */
    @Test
    void tpa() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        Host.move(b, 50, 64, 50);
        run(a, "/tpa Bob");
        told(a, "Request sent to Bob.");
        told(b, "Ann wants to teleport to you.");
        run(b, "/tpaccept");
        told(b, "Accepted the request from Ann.");
        told(a, "Bob accepted your request.");
        // Accepting moves the requester, Ann, to Bob at x 50.
        assertEquals(50, a.getLocation().getBlockX());
        run(a, "/tpa Bob");
        run(b, "/tpdeny");
        told(a, "Bob denied your request.");
        run(a, "/tpa Bob");
        run(a, "/tpcancel");
        told(a, "Request cancelled.");
        told(b, "Ann cancelled the request.");
        run(b, "/tpaccept");
        told(b, "no pending requests");
        Host.tick(300);
        // After the cancel, 300 ticks pass with no expiry message, so cancelling also drops the
        // pending timeout.
        assertFalse(a.getMessages().stream().anyMatch(m -> m.contains("expired")));
        // The other player logged off: the request is dropped and the player told.
        run(a, "/tpa Bob");
        // Bob logs off with Ann's request to him still pending, and Ann can still cancel it.
        Host.quit(b);
        run(a, "/tpcancel");
        told(a, "Request cancelled.");
        b = Host.join("Bob");
        Player c = Host.join("Bobby");
        run(b, "/tpa Ann");
        run(c, "/tpa Bob");
        Host.quit(b);
        // Bobby is online when Bob leaves, yet denying Bob's request reports him as not online, so
        // the sender is not matched to a name that only starts with Bob.
        run(a, "/tpdeny");
        told(a, "not online");
        run(c, "/tpcancel");
        // Bobby can still cancel his own request to the offline Bob.
        told(c, "Request cancelled.");
        run(c, "/tpa Ann");
        Host.quit(c);
        run(a, "/tpaccept");
        // Accepting a request from a player who has left fails as not online and drops the
        // request, so the next /tpaccept finds none.
        told(a, "not online");
        run(a, "/tpaccept");
        told(a, "no pending requests");
    }

    /** Expiry after 300 ticks, self, unknown target, already requested, no requests. */
    @Test
    void tpaRules() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        run(a, "/tpa Ann");
        told(a, "cannot send a request to yourself");
        run(a, "/tpa Zed");
        told(a, "not online");
        run(a, "/tpa Bob");
        // A second request while one is pending is refused.
        run(a, "/tpa Bob");
        told(a, "already have a pending request");
        // Requests expire at 300 ticks: nothing at 299, and both players are told at the 300th.
        Host.tick(299);
        assertTrue(b.getMessages().stream().noneMatch(m -> m.contains("expired")));
        Host.tick(1);
        told(a, "request has expired");
        told(b, "request has expired");
        // The expired request is gone for accept, for deny, and for the sender's cancel.
        run(b, "/tpaccept");
        told(b, "no pending requests");
        run(b, "/tpdeny");
        told(b, "no pending requests");
        run(a, "/tpcancel");
        told(a, "no outgoing request");
    }

    /** /repair resets durability; empty hand -> no-item; again within the cooldown -> cooldown. */
    @Test
    void repair() {
        Player a = Host.join("Ann");
        // An empty hand (AIR) gets the hold-an-item message.
        Host.hold(a, Material.AIR, 1);
        run(a, "/repair");
        told(a, "Hold an item");
        Host.hold(a, Material.IRON_SWORD, 1, 100);
        run(a, "/repair");
        told(a, "Repaired your iron_sword.");
        // Repair sets the damage back to 0, since getDurability here is the damage taken.
        assertEquals(0, a.getInventory().getItemInMainHand().getDurability());
        a.getInventory().getItemInMainHand().setDurability((short) 100);
        run(a, "/repair");
        told(a, "can repair again in");
        // The cooldown refusal leaves the damage at 100.
        assertEquals(100, a.getInventory().getItemInMainHand().getDurability());
    }

    /** /pvp: melee and arrows hurt only when both have the flag on. */
    @Test
    void pvp() {
        Player a = Host.join("Ann"), b = Host.join("Bob");
        Host.op("Ann");
        // World pvp is turned on first, so only the players' own flags decide.
        run(a, "/worlds pvp world true");
        run(a, "/pvp");
        told(a, "You changed pvp to true");
        // With Ann on and Bob off, both melee and arrows are cancelled.
        assertTrue(Host.hit(a, b).isCancelled());
        assertTrue(Host.shoot(a, b).isCancelled());
        run(b, "/pvp");
        // With both on, damage goes through in either direction.
        assertFalse(Host.hit(a, b).isCancelled());
        assertFalse(Host.shoot(b, a).isCancelled());
        run(a, "/pvp");
        told(a, "You changed pvp to false");
        // With Ann off again, hits are cancelled both ways.
        assertTrue(Host.hit(b, a).isCancelled());
        assertTrue(Host.shoot(b, a).isCancelled());
    }
}
