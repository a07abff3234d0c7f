package net.veldetia.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import host.Host;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a fresh stand-in server in a temporary folder with the plugin enabled from
 * plugin.yml, and fails if the plugin threw anywhere.
 */
public abstract class PluginTest {

    @TempDir
    protected File root;

    @BeforeEach
    void boot() {
        Host.boot(root);
    }

    @AfterEach
    void stop() {
        Host.stop();
        assertEquals(List.of(), Host.errors());
    }

    /** Restarts the server with these lines as the data folder's config.yml (over the defaults). */
    protected void reboot(String config) throws IOException {
        Host.stop();
        File file = new File(dataFolder(), "config.yml");
        Files.writeString(file.toPath(), config);
        Host.boot(root);
    }

    protected File dataFolder() {
        return Essentials.getInstance().getDataFolder();
    }

    /** The player types the command line (with or without the slash). */
    protected static void run(Player player, String line) {
        Host.command(player, line);
    }

    /** Asserts that the player was told a line containing the text, then forgets what they were told. */
    protected static void told(Player player, String text) {
        assertTrue(player.getMessages().stream().anyMatch(m -> m.contains(text)), () -> player.getName() + " was not told '" + text + "' but " + player.getMessages());
        player.getMessages().clear();
    }
}
