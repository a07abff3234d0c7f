package net.veldetia.essentials.version;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.veldetia.essentials.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks config "update-url" + resource id for the latest version, off the main thread.
 */
public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * The consumer gets the trimmed answer and runs on the async thread; a failure is only logged.
     */
    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream stream = new URL(Config.get().getString("update-url") + resourceId).openStream()) {
                consumer.accept(new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim());
            } catch (IOException e) {
                plugin.getLogger().info("Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
