/*
 * Drives the player commands as a player typing them and checks replies, positions and balances.
 * It covers spawn and warps, /back with and without the death permission, balances and their
 * shortened format, deposits and withdrawals between held items and the two currencies, /pay and
 * /sell. Emeralds are the economy balance and diamonds the points balance, as funded and the
 * deposit checks show. reply isolates one command's messages, at compares exact coordinates, and
 * funded joins a player with both balances set.
 */
package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerCommandsTest extends PluginTest {

    /** The player's replies to the command line, alone. */
    private static List<String> reply(Player player, String line) {
        player.getMessages().clear();
        run(player, line);
        return List.copyOf(player.getMessages());
    }

    /**
     * Comparing boxed doubles inside lists demands exact equality, which works because the tests
     * only pass whole-number coordinates.
     */
    private static void at(Player player, double x, double y, double z) {
        Location l = player.getLocation();
        assertEquals(List.of(x, y, z), List.of(l.getX(), l.getY(), l.getZ()));
    }

    /**
     * Emeralds go to the economy balance and diamonds to the points balance, matching what
     * /balance prints for each.
     */
    private static Player funded(String name, double emeralds, double diamonds) {
        Player player = Host.join(name);
        Currency.addEconomy(player, emeralds);
        Currency.addPoints(player, diamonds);
        return player;
    }

    /** /spawn goes to the spawn /setspawn stored, and says when there is none. */
    @Test
    void spawn() {
        Player alice = Host.join("Alice");
        // Before /setspawn there is no spawn, so the command only replies and does not move the
        // player.
        assertEquals(List.of("Spawn has not been set."), reply(alice, "/spawn"));
        Host.move(alice, 10, 70, -5);
        run(alice, "/setspawn");
        Host.move(alice, 0, 64, 0);
        run(alice, "/spawn");
        at(alice, 10, 70, -5);
    }

    /** /warp teleports to a stored warp; an unknown name does not exist. */
    @Test
    void warp() {
        Player alice = Host.join("Alice");
        Host.move(alice, 5, 65, 5);
        run(alice, "/setwarp shop");
        Host.move(alice, 0, 64, 0);
        run(alice, "/warp shop");
        at(alice, 5, 65, 5);
        // An unknown warp leaves the player where the last warp put them, as the next check
        // confirms.
        assertEquals(List.of("Location mall does not exist."), reply(alice, "/warp mall"));
        at(alice, 5, 65, 5);
    }

    /** /warp completes the stored names, online player names while none is stored. */
    @Test
    void warpTabCompletion() {
        Player alice = Host.join("Alice");
        // With no stored location, completion falls back to online player names.
        assertEquals(List.of("Alice"), Host.tabComplete(alice, "/warp "));
        run(alice, "/setspawn");
        run(alice, "/setwarp shop");
        // The spawn set by /setspawn is offered as "spawn" among the warps, listed before "shop"
        // in the order stored.
        assertEquals(List.of("spawn", "shop"), Host.tabComplete(alice, "/warp "));
    }

    /** Without essentials.back.death, /back goes to the last teleport's origin even after a death. */
    @Test
    void back() {
        Player alice = Host.join("Alice");
        Host.move(alice, 3, 64, 3);
        // The teleport from (3, 64, 3) records that spot as the /back target; without the
        // permission, the death at (20, 70, 20) does not replace it.
        Host.teleport(alice, new Location(Bukkit.getWorld("world"), 20, 70, 20));
        Host.die(alice);
        Host.respawn(alice);
        assertEquals(List.of("Teleporting Back"), reply(alice, "/back"));
        at(alice, 3, 64, 3);
    }

    /** A holder of essentials.back.death goes to the death location once, then to the last location. */
    @Test
    void backDeathOnce() {
        Host.perm("Alice", "essentials.back.death");
        Player alice = Host.join("Alice");
        Host.teleport(alice, new Location(Bukkit.getWorld("world"), 20, 70, 20));
        Host.die(alice);
        Host.respawn(alice);
        Host.move(alice, 1, 64, 1);
        // After the respawn the player must have been told something that mentions /back.
        told(alice, "/back");
        // The first /back uses the death location; the second returns to (1, 64, 1), where the
        // player stood before that teleport, so the death location is used only once.
        assertTrue(reply(alice, "/back").contains("Teleporting to Death Location"));
        at(alice, 20, 70, 20);
        assertEquals(List.of("Teleporting Back"), reply(alice, "/back"));
        at(alice, 1, 64, 1);
    }

    /** Both currencies; another's balance only with essentials.balance.others; unknown names. */
    @Test
    void balance() {
        Player alice = funded("Alice", 12.5, 3);
        funded("Bob", 7, 0);
        assertEquals(List.of("Balance:", "Emeralds: 12.50", "Diamonds: 3.00"), reply(alice, "/balance"));
        // Without essentials.balance.others, asking for another player's balance gets no reply at
        // all.
        assertEquals(List.of(), reply(alice, "/balance Bob"));
        Host.perm("Alice", "essentials.balance.others");
        assertEquals(List.of("Bob balance: $7.00"), reply(alice, "/balance Bob"));
        // Zed never joined, so the lookup fails and the offline-or-never-joined reply is given.
        assertEquals(List.of("Zed is either offline, or has never joined."), reply(alice, "/balance Zed"));
    }

    /** Rule: Economy.getFormat cuts thousands to K and millions to M. */
    @Test
    void balanceShortened() {
        Player alice = funded("Alice", 1234, 1234567);
        // Shortened amounts use a comma as the decimal mark with two decimals: 1234 becomes 1,23K
        // and 1,234,567 becomes 1,23M.
        assertEquals(List.of("Balance:", "Emeralds: 1,23K", "Diamonds: 1,23M"), reply(alice, "/balance"));
        Currency.addEconomy(alice, 97531.0);
        // 1234 + 97531 = 98765 emeralds, shown as 98,76K.
        assertTrue(reply(alice, "/balance").contains("Emeralds: 98,76K"));
        Currency.addPoints(alice, 998765433.0);
        // 1,234,567 + 998,765,433 = 1,000,000,000 diamonds, still shown in M as 1,000,0M.
        assertTrue(reply(alice, "/balance").contains("Diamonds: 1,000,0M"));
    }

    /** Held diamonds and emeralds become points and economy; anything else is refused. */
    @Test
    void deposit() {
        Player alice = Host.join("Alice");
        Host.hold(alice, Material.DIAMOND, 5);
        // Depositing converts the whole held stack of 5 diamonds at once, one point per diamond.
        assertEquals(List.of("Deposited 5.00 diamonds."), reply(alice, "/balance deposit"));
        Host.hold(alice, Material.EMERALD, 3);
        run(alice, "/balance deposit");
        // 5 diamonds became 5 points and 3 emeralds became 3 economy, and the emerald stack left
        // the inventory.
        assertEquals(List.of(5.0, 3.0), List.of(Currency.getPoints(alice), Currency.getEconomy(alice)));
        assertFalse(alice.getInventory().contains(Material.EMERALD));
        Host.hold(alice, Material.STONE, 1);
        assertEquals(List.of("Hold diamonds or emeralds to deposit them."), reply(alice, "/balance deposit"));
        // Slots 5 and 6 hold extra stacks of the same items, and they remain after both deposits,
        // so only the main-hand stack is taken.
        alice.getInventory().setItem(5, new ItemStack(Material.DIAMOND, 4));
        alice.getInventory().setItem(6, new ItemStack(Material.EMERALD, 2));
        Host.hold(alice, Material.DIAMOND, 4);
        run(alice, "/balance deposit");
        Host.hold(alice, Material.EMERALD, 2);
        run(alice, "/balance deposit");
        assertTrue(alice.getInventory().contains(Material.DIAMOND, 4) && alice.getInventory().contains(Material.EMERALD, 2));
    }

    /** Rule: a deposit switch turned off refuses that currency and keeps the items. */
    @Test
    void depositDisabled() {
        Player alice = Host.join("Alice");
        // Turning the switch off in the live config takes effect at once, with no reload.
        Config.get().set("deposit.emerald", false);
        Host.hold(alice, Material.EMERALD, 3);
        assertEquals(List.of("Emerald deposits are disabled."), reply(alice, "/balance deposit"));
        assertEquals(0.0, Currency.getEconomy(alice));
        // The refused emeralds stay in the hand, all 3 of them.
        assertEquals(3, alice.getInventory().getItemInMainHand().getAmount());
    }

    /** /balance withdraw turns balance into items. */
    @Test
    void withdraw() {
        Player alice = funded("Alice", 10, 0);
        // Withdrawing 4 of 10 leaves 6 in the balance and puts 4 emerald items in the inventory.
        assertEquals(List.of("Withdrew 4.00 emeralds.", "Emeralds left: 6.00"), reply(alice, "/balance withdraw emerald 4"));
        assertTrue(alice.getInventory().contains(Material.EMERALD, 4));
        Currency.addEconomy(alice, 60.0);
        Currency.addPoints(alice, 5.0);
        // 33 stacks of 64 stone crowd the inventory, so the next withdrawals are capped by what
        // still fits.
        Host.give(alice, Material.STONE, 64 * 33);
        // Of the 62 emeralds asked for, 60 go out; 66 - 60 = 6 stay in the balance, and the reply
        // names only the amount actually withdrawn.
        assertEquals(List.of("Withdrew 60.00 emeralds.", "Emeralds left: 6.00"), reply(alice, "/balance withdraw emerald 62"));
        // No diamond fits, so 0 are withdrawn and all 5 points stay.
        assertEquals(List.of("Withdrew 0.00 diamonds.", "Diamonds left: 5.00"), reply(alice, "/balance withdraw diamond 3"));
    }

    /** Rule: withdraw n <= 0 does nothing; more than held -> not-enough; a switch off -> disabled. */
    @Test
    void withdrawRules() {
        Player alice = funded("Alice", 10, 2);
        // Zero and negative amounts give no reply at all and change nothing, unlike the not-enough
        // case.
        assertEquals(List.of(), reply(alice, "/balance withdraw emerald 0"));
        assertEquals(List.of(), reply(alice, "/balance withdraw diamond -3"));
        // Asking for 3 diamonds while holding 2 is refused.
        assertEquals(List.of("You do not have enough diamonds."), reply(alice, "/balance withdraw diamond 3"));
        Config.get().set("withdraw.emerald", false);
        assertEquals(List.of("Emerald withdrawals are disabled."), reply(alice, "/balance withdraw emerald 1"));
        // None of the refused withdrawals moved a balance or gave an item.
        assertEquals(List.of(10.0, 2.0), List.of(Currency.getEconomy(alice), Currency.getPoints(alice)));
        assertFalse(alice.getInventory().contains(Material.EMERALD) || alice.getInventory().contains(Material.DIAMOND));
    }

    /** /pay to an online player (both told) and an offline one; no args -> usage. */
    @Test
    void pay() {
        Player alice = funded("Alice", 10, 5);
        Player bob = Host.join("Bob");
        // Carl joins once and quits, so he is known but offline, which takes the offline branch of
        // /pay.
        Host.quit(Host.join("Carl"));
        assertEquals(List.of("Sent 4.00 emeralds to Bob."), reply(alice, "/pay Bob emerald 4"));
        // An online receiver is told who paid and how much.
        told(bob, "Alice sent you 4.00 emeralds.");
        assertEquals(List.of("Sent 2.00 diamonds to Carl (offline)."), reply(alice, "/pay Carl diamond 2"));
        // Alice has 10 - 4 = 6 emeralds and 5 - 2 = 3 diamonds left; Bob got 4 emeralds and
        // offline Carl 2 diamonds.
        assertEquals(List.of(6.0, 3.0, 4.0, 2.0), List.of(Currency.getEconomy(alice), Currency.getPoints(alice), Currency.getEconomy(bob), Currency.getPoints(Bukkit.getOfflinePlayer("Carl"))));
        assertEquals(List.of("usage: /pay name emerald amount"), reply(alice, "/pay"));
    }

    /** Rule: /pay never pays past what is held (nor a negative amount): not-enough for both currencies. */
    @Test
    void payNotEnough() {
        Player alice = funded("Alice", 6, 3);
        Player bob = Host.join("Bob");
        assertEquals(List.of("You do not have enough emeralds."), reply(alice, "/pay Bob emerald 7"));
        assertEquals(List.of("You do not have enough diamonds."), reply(alice, "/pay Bob diamond 4"));
        // A negative amount gets the not-enough reply rather than the usage line, and no money
        // moves in either direction.
        assertEquals(List.of("You do not have enough emeralds."), reply(alice, "/pay Bob emerald -1"));
        assertEquals(List.of("usage: /pay name emerald amount"), reply(alice, "/pay Bob emerald abc"));
        // A fractional diamond amount gets the usage reply, just like text.
        assertEquals(List.of("usage: /pay name emerald amount"), reply(alice, "/pay Bob diamond 1.5"));
        // A name that never joined gets its own reply, unlike Carl, who joined once.
        assertEquals(List.of("Zed has never joined."), reply(alice, "/pay Zed emerald 1"));
        assertEquals(List.of(6.0, 3.0, 0.0, 0.0), List.of(Currency.getEconomy(alice), Currency.getPoints(alice), Currency.getEconomy(bob), Currency.getPoints(bob)));
        run(alice, "/pay Bob diamond 3");
        // Paying exactly the whole balance is allowed: 3 of 3 diamonds leaves 0.
        assertEquals(List.of(0.0, 3.0), List.of(Currency.getPoints(alice), Currency.getPoints(bob)));
    }

    /** /sell (hand), /sell item, /sell item n, /sell item all pay worth.yml prices; not sellable / not found. */
    @Test
    void sell() {
        Player alice = Host.join("Alice");
        Host.hold(alice, Material.STONE, 10);
        Host.give(alice, Material.DIRT, 3);
        // With no argument, the held stack is sold one item at a time; worth.yml pays 1.00 per
        // stone and 0.25 per dirt.
        assertEquals(List.of("Sold 1x Stone for 1.00 emeralds."), reply(alice, "/sell"));
        assertEquals(List.of("Sold 1x Dirt for 0.25 emeralds."), reply(alice, "/sell dirt"));
        assertEquals(List.of("Sold 2x Dirt for 0.50 emeralds."), reply(alice, "/sell dirt 2"));
        // "all" sells the remaining 9 of the 10 stone held, for a total of 1 + 0.25 + 0.50 + 9 =
        // 10.75.
        assertEquals(List.of("Sold 9x Stone for 9.00 emeralds."), reply(alice, "/sell stone all"));
        assertEquals(10.75, Currency.getEconomy(alice));
        // All 3 dirt are gone, so another sale has nothing to take.
        assertEquals(List.of("You do not have enough of that item."), reply(alice, "/sell dirt"));
        // Diamond has no price, so it is refused whether named or held.
        assertEquals(List.of("That item cannot be sold."), reply(alice, "/sell diamond"));
        Host.hold(alice, Material.DIAMOND, 1);
        assertEquals(List.of("That item cannot be sold."), reply(alice, "/sell"));
        Host.give(alice, Material.STONE, 2);
        // With 2 stone held, asking for 3 is refused, and so are -2 and 0, all with the not-enough
        // reply, leaving the balance at 10.75.
        assertEquals(List.of("You do not have enough of that item."), reply(alice, "/sell stone 3"));
        assertEquals(List.of("You do not have enough of that item."), reply(alice, "/sell stone -2"));
        assertEquals(List.of("You do not have enough of that item."), reply(alice, "/sell stone 0"));
        assertEquals(10.75, Currency.getEconomy(alice));
    }
}
