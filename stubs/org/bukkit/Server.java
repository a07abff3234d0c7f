// Stand-in for the Bukkit API: the server's players, worlds, permissions, commands, plugins, scheduler and console.
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File container;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Map<String, Player> seen = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Map<UUID, Set<String>> grants = new HashMap<>();
    private final Map<String, PluginCommand> commands = new TreeMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Logger logger = logger("");
    private final List<Throwable> errors = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }

        // Every permission check passes for this console; in Bukkit the console is an operator, so
        // a permission registered with default false still fails for it.
        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    private record Offline(String getName, UUID getUniqueId) implements OfflinePlayer {
        public boolean isOnline() {
            return Bukkit.getPlayer(getUniqueId) != null;
        }
    }

    /** Host: a server whose worlds live in the given folder. */
    public Server(File container) {
        this.container = container;
    }

    /** Host: a logger printing each record to stdout after the prefix. */
    public static Logger logger(String prefix) {
        Logger l = Logger.getAnonymousLogger();
        l.setUseParentHandlers(false);
        l.addHandler(new Handler() {
            public void publish(LogRecord r) {
                System.out.println((r.getLevel() == Level.INFO ? "" : r.getLevel() + ": ") + prefix + r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return l;
    }

    /** Host: the offline-mode UUID of a name. */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(online);
    }

    public Player getPlayerExact(String name) {
        return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Player getPlayer(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        Player exact = getPlayerExact(name);
        return exact != null ? exact : online.stream().filter(p -> p.getName().toLowerCase(Locale.ROOT).startsWith(lower))
                .min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    public Player getPlayer(UUID id) {
        return online.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        Player last = seen.get(name.toLowerCase(Locale.ROOT));
        return p != null ? p : last != null ? new Offline(last.getName(), last.getUniqueId()) : new Offline(name, offlineUUID(name));
    }

    /** Host: a player comes online (after a successful login) or goes offline. */
    public void setOnline(Player p, boolean on) {
        if (on) {
            online.add(p);
            seen.put(p.getName().toLowerCase(Locale.ROOT), p);
        } else {
            online.remove(p);
        }
    }

    /** Host: the player object of this name's last session, or null. */
    public Player lastSession(String name) {
        return seen.get(name.toLowerCase(Locale.ROOT));
    }

    public boolean isOp(UUID id) {
        return ops.contains(id);
    }

    public void setOp(UUID id, boolean op) {
        if (op) {
            ops.add(id);
        } else {
            ops.remove(id);
        }
    }

    /** Host: gives the player with this UUID a permission. */
    public void grant(UUID id, String permission) {
        grants.computeIfAbsent(id, k -> new HashSet<>()).add(permission);
    }

    /** Granted, or op; everyone may receive plain broadcasts. */
    public boolean hasPermission(Player p, String permission) {
        return grants.getOrDefault(p.getUniqueId(), Set.of()).contains(permission) || p.isOp() || permission.equals("bukkit.broadcast.user");
    }

    /** Host: registers the plugin and its commands with their aliases. */
    public void load(JavaPlugin plugin) {
        plugin.getDescription().getCommands().forEach((name, body) -> commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name, body, plugin)));
        List.copyOf(commands.values()).forEach(c -> c.getAliases().forEach(a -> commands.putIfAbsent(a.toLowerCase(Locale.ROOT), c)));
        pluginManager.addPlugin(plugin);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Host: every command label and alias, sorted. */
    public Set<String> getCommandLabels() {
        return commands.keySet();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, parts[0].toLowerCase(Locale.ROOT), Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    public int broadcast(String message, String permission) {
        List<Player> to = online.stream().filter(p -> p.hasPermission(permission)).toList();
        to.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return to.size() + 1;
    }

    public int broadcastMessage(String message) {
        return broadcast(message, "bukkit.broadcast.user");
    }

    public World getWorld(String name) {
        return worlds.get(name.toLowerCase(Locale.ROOT));
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public World createWorld(WorldCreator creator) {
        World world = getWorld(creator.name());
        if (world == null) {
            // Only creates an empty folder and a blank in-memory world; Bukkit loads the world
            // stored in that folder or generates one there with terrain and level data.
            new File(container, creator.name()).mkdirs();
            world = new World(creator.name(), creator.environment());
            worlds.put(creator.name().toLowerCase(Locale.ROOT), world);
        }
        return world;
    }

    /** The first world, and a world with players in it, stay loaded. */
    public boolean unloadWorld(World world, boolean save) {
        // The save flag is ignored and no world data is written; Bukkit saves the world first when
        // it is true.
        if (world == null || world == getWorlds().get(0) || !world.getPlayers().isEmpty()) {
            return false;
        }
        return worlds.remove(world.getName().toLowerCase(Locale.ROOT)) != null;
    }

    public File getWorldContainer() {
        return container;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Host: logs a failure in plugin code as the server does, and keeps it for the tests. */
    public void error(String message, Throwable t) {
        errors.add(t);
        logger.severe(message);
        t.printStackTrace(System.out);
    }

    /** Host: every failure logged through error(..) since boot. */
    public List<Throwable> getErrors() {
        return errors;
    }
}
