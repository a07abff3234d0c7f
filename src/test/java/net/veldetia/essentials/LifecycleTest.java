/*
 * Boots the plugin against a local HTTP stub that receives the Discord webhook posts and answers
 * the update check. It then checks what enabling, the update check, stopping and the tab list
 * timer do. bootWeb is the shared path: it picks a free port and starts a stub there. It clears
 * the recorded posts, then reboots with a config that points the chat, command and update URLs at
 * that stub while console output is captured. The web field carries the current stub from one
 * reboot to the next and into teardown.
 */
package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import host.Host;
import host.WebStub;

import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LifecycleTest extends PluginTest {

    private HttpServer web;

    /**
     * JUnit runs this subclass teardown before PluginTest's, so the server is stopped, and its
     * stop embed posted, while the stub is still listening.
     */
    @AfterEach
    void web() {
        Host.stop();
        if (web != null) {
            web.stop(0);
        }
    }

    /** Reboots with Discord and the update check pointed at a web stub answering this version; returns the console output. */
    private String bootWeb(String version) throws IOException {
        HttpServer old = web;
        int port;
        // Opening a server socket on port 0 lets the system pick a free port; closing it straight
        // away frees that port for the stub to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        web = WebStub.start(port, version);
        // POSTS is static and outlives each stub, so clearing it here keeps only posts from this
        // boot onward.
        WebStub.POSTS.clear();
        String url = "http://127.0.0.1:" + port;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush plus restoring the original stream in finally keep console lines captured only
        // during the reboot, even if the reboot throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            // The update URL ends in "/v?r=", so the plugin's version request goes to the stub,
            // which answers with the version passed to this method.
            reboot("discord:\n  enable: true\n  webhook:\n    chat: " + url + "/chat\n    command: " + url + "/command\nnotify-update: true\nupdate-url: " + url + "/v?r=\n");
        } finally {
            System.setOut(out);
        }
        // The previous stub is stopped only after the reboot, so it still listens while the old
        // plugin instance shuts down and posts.
        if (old != null) {
            old.stop(0);
        }
        return buffer.toString();
    }

    /** Enable writes the data files, sets every command's executor, tells the console and posts the start embed. */
    @Test
    void enable() throws IOException {
        String console = bootWeb("1.0.0");
        for (String name : List.of("config.yml", "players.yml", "locations.yml", "motd.yml", "messages.yml", "worth.yml", "spawners.yml", "ranks.yml", "experience.yml", "worlds.yml")) {
            assertTrue(new File(dataFolder(), name).isFile(), name);
        }
        // Every command declared in plugin.yml must have an executor; the command name is the
        // failure message.
        Essentials.getInstance().getDescription().getCommands().keySet().forEach(c -> assertNotNull(Essentials.getInstance().getCommand(c).getExecutor(), c));
        assertTrue(console.contains("[Essentials] Enabled Essentials 1.0.0"), console);
        assertTrue(WebStub.POSTS.stream().anyMatch(p -> p.contains("\"description\":\"Server has Started\"")), WebStub.POSTS::toString);
    }

    /** The update check tells the latest version, or the new and the current one. */
    @Test
    void updateCheck() throws IOException {
        assertTrue(bootWeb("1.0.0").contains("[Essentials] You are using the latest version"));
        // A second bootWeb replaces the stub, so the running version 1.0.0 now sees 2.0.0 as
        // newer.
        String console = bootWeb("2.0.0");
        assertTrue(console.contains("New update: 2.0.0") && console.contains("Current version: 1.0.0"), console);
    }

    /** Stop posts the stop embed and empties the vanished list and the cooldowns. */
    @Test
    void disable() throws IOException {
        bootWeb("1.0.0");
        Host.op("Alice");
        Player alice = Host.join("Alice");
        run(alice, "/vanish");
        // The cooldown entry is put in directly so that stopping can be shown to empty it; only
        // its presence is checked afterwards.
        Essentials.getCooldown().put(alice.getUniqueId(), 1L);
        assertEquals(1, Essentials.getVanished().size());
        Host.stop();
        assertTrue(Essentials.getVanished().isEmpty() && Essentials.getCooldown().isEmpty());
        assertTrue(WebStub.POSTS.stream().anyMatch(p -> p.contains("\"description\":\"Server has Stopped\"")), WebStub.POSTS::toString);
    }

    /** Every second the tab list gets the config's header/footer and the rank's prefix and suffix. */
    @Test
    void tablist() {
        Player alice = Host.join("Alice");
        // One tick is enough for the first update, and the '&' colour codes of the config come out
        // as section-sign codes.
        Host.tick(1);
        assertEquals("\u00A7bWelcome to the server", alice.getPlayerListHeader());
        assertEquals("\u00A77Have fun!", alice.getPlayerListFooter());
        assertEquals("\u00A77Alice", alice.getPlayerListName());
        PlayerConfig.get().set(alice.getUniqueId() + ".rank", "admin");
        Config.get().set("tablist.footer", "&aBye");
        // Changes to the player data and the live config show up within 20 more ticks, one second,
        // with the admin rank's prefix replacing the default grey.
        Host.tick(20);
        assertEquals("\u00A7c[Admin] Alice", alice.getPlayerListName());
        assertEquals("\u00A7aBye", alice.getPlayerListFooter());
    }
}
