/*
 * Starts the plugin and holds state shared across it. On enable it writes any missing config
 * defaults, then publishes the running instance. It then starts files, listeners, admin and
 * default commands, the Discord hook and the tab list. If notify-update is set, it compares its
 * own version with one fetched by UpdateChecker. A cooldown map keyed by player UUID and a list of
 * vanished players are static, reached through the getters, and emptied in onDisable.
 */
package net.veldetia.essentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.veldetia.essentials.command.Commands;
import net.veldetia.essentials.config.Config;
import net.veldetia.essentials.config.Files;
import net.veldetia.essentials.discord.Discord;
import net.veldetia.essentials.listeners.Listeners;
import net.veldetia.essentials.tablist.Tablist;
import net.veldetia.essentials.version.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Essentials extends JavaPlugin {

    /**
     * Long values keyed by player UUID; this class only ever clears the map, in onDisable.
     */
    public static final HashMap<UUID, Long> cooldown = new HashMap<>();
    /**
     * Stores Player objects rather than UUIDs, and VanishCommand adds, removes and tests members
     * by those objects.
     */
    public static final ArrayList<Player> vanished = new ArrayList<>();
    /**
     * Null until onEnable assigns it, so getInstance() returns null before then.
     */
    public static Essentials instance;

    public static Essentials getInstance() {
        return instance;
    }

    public static ArrayList<Player> getVanished() {
        return vanished;
    }

    public static HashMap<UUID, Long> getCooldown() {
        return cooldown;
    }

    @Override
    public void onEnable() {
        // copyDefaults(true) followed by saveConfig writes any keys missing from the on-disk
        // config using the bundled defaults, so later reads such as notify-update find a value.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        // Assigned before any start call, so code they set going can reach the plugin through
        // getInstance().
        instance = this;
        Files.start();
        Listeners.start(this);
        Commands.startAdmin(this);
        Commands.startDefault(this);
        Discord.serverStart();
        Tablist.start(this);
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials] Enabled &fEssentials " + this.getDescription().getVersion()));
        if (Config.get().getBoolean("notify-update")) {
            // The callback compares the fetched string with the plugin.yml version ignoring case;
            // any other value, older or newer, takes the update branch.
            new UpdateChecker(Essentials.getInstance(), 105940).getVersion(version -> {
                if (Essentials.getInstance().getDescription().getVersion().equalsIgnoreCase(version)) {
                    getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials] You are using the latest version"));
                } else {
                    getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials] &cNew update: &f" + version + "&c."));
                    getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Essentials] &cCurrent version: &f" + this.getDescription().getVersion() + "&c."));
                }
            });
        }
    }

    @Override
    public void onDisable() {
        // Clearing both leaves no entries from this run in the static collections.
        getCooldown().clear();
        getVanished().clear();
        Discord.serverStopped();
    }
}
