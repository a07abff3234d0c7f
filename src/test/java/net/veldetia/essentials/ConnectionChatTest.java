/*
 * Covers what happens around a player's connection and chat: the record written at first login,
 * ban kicks, join and quit messages, chat format and colour, webhook relays, death reports, and
 * /back after teleports. Each test joins players through the test host, acts, and then checks the
 * messages players got or values read back from the player config. The relay test starts a local
 * HTTP stub and reboots the plugin with webhooks pointing at it.
 */
package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import host.Host;
import host.WebStub;

import net.veldetia.essentials.Config.RankConfig;
import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.Test;

class ConnectionChatTest extends PluginTest {

    /** The first login writes the record, rank default included. */
    @Test
    void firstLoginRecord() {
        String id = Host.join("Alex").getUniqueId() + ".";
        // Values are read in a fixed key order and compared as one list, so their Java types count
        // too: 2 is an Integer and 0.0 a Double.
        assertEquals(List.of("Alex", 2, false, 0.0, false, "default"),
                Stream.of("name", "max-homes", "banned", "balance", "pvp", "rank").map(k -> PlayerConfig.get().get(id + k)).toList());
    }

    /** A banned player is kicked with the ban reason. */
    @Test
    void bannedKicked() {
        Player alex = Host.join("Alex");
        Host.quit(alex);
        // The ban is set while Alex is offline so that it applies at the next login.
        PlayerConfig.get().set(alex.getUniqueId() + ".banned", true);
        PlayerConfig.get().set(alex.getUniqueId() + ".banned-reason", "&cCheating");
        // The login event is fired by hand to read the kick message the plugin sets, with the
        // stored '&c' coming back as the section-sign colour code.
        PlayerLoginEvent login = new PlayerLoginEvent(new Player("Alex", alex.getLocation(), null));
        Bukkit.getPluginManager().callEvent(login);
        assertEquals("\u00A7cCheating", login.getKickMessage());
        // A full join for the banned player returns no Player.
        assertNull(Host.join("Alex"));
    }

    /** Join message (config / permission / none), first join (warp, broadcast, kit), welcome back, vanished hidden. */
    @Test
    void join() {
        Player admin = Host.join("Admin");
        // With no spawn set yet, the first joiner is warned.
        told(admin, "spawn has not been set.");
        Host.move(admin, 10, 70, 10);
        run(admin, "setspawn");
        run(admin, "vanish");
        // {0} in the join format becomes the joining player's name, giving '+ Alex'.
        Config.get().set("join-message.join", "&a+ {0}");
        Player alex = Host.join("Alex");
        assertTrue(admin.getMessages().containsAll(List.of("+ Alex", "Welcome Alex to the server!")), admin.getMessages()::toString);
        // A first join places the player at the spawn set above, x 10, and hands out a kit with 16
        // bread.
        assertEquals(10, alex.getLocation().getX());
        assertTrue(alex.getInventory().contains(Material.BREAD, 16));
        assertFalse(alex.canSee(admin));
        Host.quit(alex);
        told(Host.join("Alex"), "Welcome back, Alex!");
        // With join messages off in config, Bob's join shows nothing. Cleo, who holds
        // essentials.join-message, is still announced.
        Config.get().set("join-message.enable", false);
        Host.join("Bob");
        Host.perm("Cleo", "essentials.join-message");
        Host.join("Cleo");
        assertFalse(admin.getMessages().contains("+ Bob"));
        told(admin, "+ Cleo");
    }

    /** A vanished player's quit message is hidden, another's stays. */
    @Test
    void quit() {
        Player alex = Host.join("Alex");
        Player bob = Host.join("Bob");
        run(alex, "vanish");
        // The vanished player's quit message is null, while the visible player's is kept.
        assertNull(Host.quit(alex).getQuitMessage());
        assertNotNull(Host.quit(bob).getQuitMessage());
    }

    /** Chat is rank prefix + name + suffix, then the message. */
    @Test
    void chatFormat() {
        Player alex = Host.join("Alex");
        PlayerConfig.get().set(alex.getUniqueId() + ".rank", "admin");
        // Only the suffix is set here; the '[Admin] ' prefix comes from the rank file as loaded,
        // giving '[Admin] Alex*'.
        RankConfig.get().set("admin.chat-suffix", "&e*");
        Host.chat(alex, "hello");
        told(alex, "[Admin] Alex*: hello");
    }

    /** '&' colours only with essentials.chatcolor; a muted player's message is cancelled. */
    @Test
    void chatColourAndMute() {
        Player alex = Host.join("Alex");
        Host.chat(alex, "&ahi");
        // Without essentials.chatcolor, '&a' stays as typed.
        told(alex, "Alex: &ahi");
        Host.perm("Alex", "essentials.chatcolor");
        Host.chat(alex, "&ahi");
        told(alex, "Alex: hi");
        PlayerConfig.get().set(alex.getUniqueId() + ".muted", true);
        // A muted message is cancelled and Alex receives nothing back.
        assertTrue(Host.chat(alex, "hi").isCancelled());
        assertEquals(List.of(), alex.getMessages());
    }

    /** Join, chat, death and quit go to the chat webhook, typed commands to the command webhook. */
    @Test
    void discordRelays() throws IOException {
        int port;
        // Binding port 0 and then closing the socket picks a free local port for the stub.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpServer web = WebStub.start(port, "1.0.0");
        try {
            String chat = "http://127.0.0.1:" + port + "/chat";
            // The reboot enables the relay and points the chat and command webhooks at two paths
            // on the stub.
            reboot("discord:\n  enable: true\n  webhook:\n    chat: " + chat + "\n    command: http://127.0.0.1:" + port + "/command\n");
            // Posts from before the join are discarded, so only the ones below are compared.
            WebStub.POSTS.clear();
            Player alex = Host.join("Alex");
            Host.chat(alex, "hi");
            Host.die(alex);
            // While /pvp runs, the chat webhook points at an unreachable address. '/pvp' still
            // arriving shows that typed commands go to the command webhook.
            Config.get().set("discord.webhook.chat", "http://127.0.0.1:1/chat");
            run(alex, "pvp");
            Config.get().set("discord.webhook.chat", chat);
            Host.quit(alex);
            // Posts are compared in order: join, chat, death, command, quit.
            assertEquals(List.of("Alex: Joined the Server", "Alex: hi", "Alex: Alex died", "Alex: /pvp", "Alex: Left the Server"),
                    WebStub.POSTS.stream().map(b -> JsonParser.parseString(b).getAsJsonObject()).map(ConnectionChatTest::line).toList());
        } finally {
            // The stub is stopped even when an assertion fails, which frees the port.
            web.stop(0);
        }
    }

    private static String line(JsonObject post) {
        // Turns a webhook JSON body into 'username: content' so posts can be compared as strings.
        return post.get("username").getAsString() + ": " + post.get("content").getAsString();
    }

    /** Death stores the location; the respawn tells the world kind and x y z. */
    @Test
    void deathReport() {
        Player alex = Host.join("Alex");
        Host.move(alex, 5.5, 70, -12.7);
        Host.die(alex);
        // The exact z is stored, fraction included.
        assertEquals(-12.7, PlayerConfig.get().getDouble(alex.getUniqueId() + ".death-location.z"));
        Host.respawn(alex);
        // The report truncates toward zero: x 5.5 shows 5, and z -12.7 shows -12, not -13.
        told(alex, "World: Normal X: 5 Y: 70 Z: -12");
    }

    /** The report comes once per death; the /back hint only with essentials.back.death. */
    @Test
    void respawnReportRules() {
        Player alex = Host.join("Alex");
        Host.die(alex);
        Host.respawn(alex);
        assertTrue(alex.getMessages().stream().noneMatch(m -> m.contains("/back")));
        told(alex, "Death location:");
        // A second respawn with no death between gives no messages, so the report goes out once
        // per death.
        Host.respawn(alex);
        assertEquals(List.of(), alex.getMessages());
        Host.perm("Alex", "essentials.back.death");
        Host.die(alex);
        Host.respawn(alex);
        // With essentials.back.death, the report adds the /back hint.
        told(alex, "You can type /back");
    }

    /** Command and plugin teleports record where the player left, which /back returns to. */
    @Test
    void lastLocation() {
        Player alex = Host.join("Alex");
        // Alex joins at y 64, and this teleport records that origin.
        Host.teleport(alex, new Location(alex.getWorld(), 100, 80, 100));
        run(alex, "back");
        assertEquals(64, alex.getLocation().getY());
        // /back is itself a recorded teleport, so after returning to y 64 a second /back goes back
        // to y 80.
        run(alex, "back");
        assertEquals(80, alex.getLocation().getY());
    }
}
