// Stand-in for the Bukkit API: the host control that boots the server and plays what players and the world do.
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Drives one stand-in server in this process; the console and the tests call these. Blocks that a
 * player acts on are in that player's world; the events are returned for their outcome.
 */
public final class Host {
    private static Server server;
    private static JavaPlugin plugin;

    private Host() {
    }

    /**
     * Stops a running server, then starts a fresh one in root: worlds in root (a NORMAL "world"
     * first), and the plugin named by plugin.yml on the classpath, with data folder
     * root/plugins/<name>, enabled.
     */
    public static JavaPlugin boot(File root) {
        stop();
        server = new Server(root);
        Bukkit.setServer(server);
        server.createWorld(new WorldCreator("world"));
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(new InputStreamReader(Objects.requireNonNull(in, "plugin.yml"), StandardCharsets.UTF_8));
            plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(description, new File(root, "plugins/" + description.getName()));
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the plugin of plugin.yml", e);
        }
        server.load(plugin);
        plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            server.error("Error occurred while enabling " + plugin.getName(), t);
        }
        return plugin;
    }

    /** Disables the plugin (onDisable) and cancels its tasks. */
    public static void stop() {
        if (plugin != null) {
            plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                server.error("Error occurred while disabling " + plugin.getName(), t);
            }
            server.getScheduler().cancelTasks();
            plugin = null;
        }
    }

    /** Every exception that plugin code threw into the server (handlers, commands, tasks) since boot. */
    public static List<Throwable> errors() {
        return server.getErrors();
    }

    /** PlayerLoginEvent (refused: prints the kick, returns null), then online and PlayerJoinEvent; an online name is returned as is. */
    public static Player join(String name) {
        Player player = server.getPlayerExact(name);
        if (player != null) {
            return player;
        }
        player = new Player(name, server.getWorlds().get(0).getSpawnLocation(), server.lastSession(name));
        PlayerLoginEvent login = call(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            System.out.println(name + " was kicked: " + ChatColor.stripColor(login.getKickMessage()));
            return null;
        }
        server.setOnline(player, true);
        PlayerJoinEvent join = call(new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game"));
        if (join.getJoinMessage() != null) {
            server.broadcastMessage(join.getJoinMessage());
        }
        return player;
    }

    public static PlayerQuitEvent quit(Player player) {
        PlayerQuitEvent quit = call(new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game"));
        server.setOnline(player, false);
        if (quit.getQuitMessage() != null) {
            server.broadcastMessage(quit.getQuitMessage());
        }
        return quit;
    }

    /** A typed command ("/spawn", the slash added if missing): PlayerCommandPreprocessEvent, then the command unless cancelled. */
    public static PlayerCommandPreprocessEvent command(Player player, String line) {
        PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(player, line.startsWith("/") ? line : "/" + line));
        if (!event.isCancelled()) {
            server.dispatchCommand(player, event.getMessage().substring(1));
        }
        return event;
    }

    /** A command typed in the server console (the slash optional). */
    public static boolean console(String line) {
        return server.dispatchCommand(server.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
    }

    /** AsyncPlayerChatEvent; unless cancelled every player receives String.format(format, display name, message). */
    public static AsyncPlayerChatEvent chat(Player player, String message) {
        AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(player, message));
        if (!event.isCancelled()) {
            String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
            server.getOnlinePlayers().forEach(p -> p.sendMessage(line));
        }
        return event;
    }

    /** Completions for a partly typed line: command labels ("/wa"), else the command's completion of its last argument ("/warp "). */
    public static List<String> tabComplete(Player player, String line) {
        String typed = line.startsWith("/") ? line.substring(1) : line;
        int space = typed.indexOf(' ');
        if (space < 0) {
            return server.getCommandLabels().stream().filter(l -> l.startsWith(typed.toLowerCase(Locale.ROOT))).map(l -> "/" + l).toList();
        }
        PluginCommand command = server.getPluginCommand(typed.substring(0, space));
        return command == null ? List.of() : command.tabComplete(player, typed.substring(0, space).toLowerCase(Locale.ROOT), typed.substring(space + 1).split(" ", -1));
    }

    /** Advances the given number of ticks (20 a second), running the tasks due. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    /** Makes the player of this name an operator (online or not). */
    public static void op(String name) {
        server.setOp(server.getOfflinePlayer(name).getUniqueId(), true);
    }

    /** Gives the player of this name a permission (online or not). */
    public static void perm(String name, String permission) {
        server.grant(server.getOfflinePlayer(name).getUniqueId(), permission);
    }

    public static ItemStack hold(Player player, Material type, int amount) {
        return hold(player, type, amount, 0);
    }

    /** Puts a new stack with that durability damage in the player's main hand; returns that stack. */
    public static ItemStack hold(Player player, Material type, int amount, int damage) {
        ItemStack stack = new ItemStack(type, amount);
        stack.setDurability((short) damage);
        player.getInventory().setItemInMainHand(stack);
        return player.getInventory().getItemInMainHand();
    }

    public static void give(Player player, Material type, int amount) {
        player.getInventory().addItem(new ItemStack(type, amount));
    }

    /** Enchants the item in hand (level 1); returns it. */
    public static ItemStack enchant(Player player, Enchantment enchantment) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        hand.addEnchantment(enchantment, 1);
        return hand;
    }

    public static void sneak(Player player, boolean sneaking) {
        player.setSneaking(sneaking);
    }

    public static void gamemode(Player player, GameMode mode) {
        player.setGameMode(mode);
    }

    /** Sets the level, then PlayerLevelChangeEvent. */
    public static PlayerLevelChangeEvent level(Player player, int level) {
        int old = player.getLevel();
        player.setLevel(level);
        return call(new PlayerLevelChangeEvent(player, old));
    }

    /** PlayerDeathEvent with "<name> died"; the death message goes to everyone unless set to null. */
    public static PlayerDeathEvent die(Player player) {
        PlayerDeathEvent event = call(new PlayerDeathEvent(player, player.getName() + " died"));
        if (event.getDeathMessage() != null) {
            server.broadcastMessage(event.getDeathMessage());
        }
        return event;
    }

    /** PlayerRespawnEvent at the bed spawn or the first world's spawn; flight follows the game mode again. */
    public static PlayerRespawnEvent respawn(Player player) {
        Location bed = player.getBedSpawnLocation();
        PlayerRespawnEvent event = call(new PlayerRespawnEvent(player, bed != null ? bed : server.getWorlds().get(0).getSpawnLocation()));
        player.moveTo(event.getRespawnLocation());
        player.setGameMode(player.getGameMode());
        return event;
    }

    /** A teleport by command (cause COMMAND); false when cancelled. */
    public static boolean teleport(Player player, Location to) {
        return player.teleport(to, TeleportCause.COMMAND);
    }

    /** A melee hit: EntityDamageByEntityEvent with the attacker as damager. */
    public static EntityDamageByEntityEvent hit(Player attacker, Player victim) {
        return call(new EntityDamageByEntityEvent(attacker, victim));
    }

    /** An arrow hit: the damager is an Arrow shot by the shooter. */
    public static EntityDamageByEntityEvent shoot(Player shooter, Player victim) {
        return call(new EntityDamageByEntityEvent(new Arrow(shooter.getLocation(), shooter), victim));
    }

    public static Block block(String world, int x, int y, int z, Material type) {
        Block block = world(world).getBlockAt(x, y, z);
        block.setType(type);
        return block;
    }

    /** Makes the block a sign (OAK_SIGN unless it is one) with these lines. */
    public static Block sign(String world, int x, int y, int z, String... lines) {
        Block block = world(world).getBlockAt(x, y, z);
        if (!(block.getState() instanceof Sign)) {
            block.setType(Material.OAK_SIGN);
        }
        Sign sign = (Sign) block.getState();
        for (int i = 0; i < 4; i++) {
            sign.setLine(i, i < lines.length ? lines[i] : "");
        }
        sign.update();
        return block;
    }

    /** Makes the block a spawner of this entity type. */
    public static Block spawner(String world, int x, int y, int z, EntityType type) {
        Block block = block(world, x, y, z, Material.SPAWNER);
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        spawner.setSpawnedType(type);
        spawner.update();
        return block;
    }

    /** BlockBreakEvent; unless cancelled the block becomes AIR. */
    public static BlockBreakEvent breakBlock(Player player, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        BlockBreakEvent event = call(new BlockBreakEvent(block, player));
        if (!event.isCancelled()) {
            block.setType(Material.AIR);
        }
        return event;
    }

    /** The block takes the material in hand, then BlockPlaceEvent; cancelled puts the old type back, else the hand loses one (not in creative). */
    public static BlockPlaceEvent place(Player player, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        Material before = block.getType();
        ItemStack hand = player.getInventory().getItemInMainHand();
        block.setType(hand.getType());
        BlockPlaceEvent event = call(new BlockPlaceEvent(block, hand, player));
        if (event.isCancelled()) {
            block.setType(before);
        } else if (player.getGameMode() != GameMode.CREATIVE) {
            hand.setAmount(hand.getAmount() - 1);
        }
        return event;
    }

    /** A right click on the block: as on a server, one event for the main hand and then one for the off hand; returns the first. */
    public static PlayerInteractEvent click(Player player, int x, int y, int z) {
        PlayerInteractEvent event = call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(x, y, z), EquipmentSlot.HAND));
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(x, y, z), EquipmentSlot.OFF_HAND));
        return event;
    }

    /** Stepping on the block (a plate): PHYSICAL, with no hand. */
    public static PlayerInteractEvent step(Player player, int x, int y, int z) {
        return call(new PlayerInteractEvent(player, Action.PHYSICAL, player.getWorld().getBlockAt(x, y, z), null));
    }

    /** Emptying the bucket into the block (clicked: the block below); unless cancelled it becomes LAVA or WATER. */
    public static PlayerBucketEmptyEvent bucket(Player player, Material bucket, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        PlayerBucketEmptyEvent event = call(new PlayerBucketEmptyEvent(player, player.getWorld().getBlockAt(x, y - 1, z), bucket));
        if (!event.isCancelled()) {
            block.setType(bucket == Material.LAVA_BUCKET ? Material.LAVA : Material.WATER);
        }
        return event;
    }

    /** An anvil renaming the item in hand to name (as typed); prints the result's name that the player sees. */
    public static PrepareAnvilEvent anvil(Player player, String name) {
        ItemStack result = player.getInventory().getItemInMainHand().clone();
        ItemMeta meta = result.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            result.setItemMeta(meta);
        }
        PrepareAnvilEvent event = call(new PrepareAnvilEvent(new InventoryView(player, new Inventory()), result));
        ItemMeta shown = event.getResult() == null ? null : event.getResult().getItemMeta();
        System.out.println("[" + player.getName() + "] anvil result: " + (shown == null ? "none" : ChatColor.stripColor(shown.getDisplayName())));
        return event;
    }

    /** A click in the owner's inventory (the player's own, or another's that the player has open). */
    public static InventoryClickEvent invclick(Player player, Player owner) {
        return call(new InventoryClickEvent(new InventoryView(player, owner.getInventory()), owner.getInventory()));
    }

    /** PlayerMoveEvent to x y z in the same world, same facing; moves unless cancelled. */
    public static PlayerMoveEvent move(Player player, double x, double y, double z) {
        Location from = player.getLocation();
        PlayerMoveEvent event = call(new PlayerMoveEvent(player, from, new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch())));
        if (!event.isCancelled()) {
            player.moveTo(event.getTo());
        }
        return event;
    }

    /** An entity of this type explodes at the world's spawn; unless cancelled the block there becomes AIR. */
    public static EntityExplodeEvent explodeEntity(String world, EntityType type) {
        Entity entity = new Entity(type, world(world).getSpawnLocation());
        EntityExplodeEvent event = call(new EntityExplodeEvent(entity, new ArrayList<>(List.of(entity.getLocation().getBlock()))));
        if (!event.isCancelled()) {
            event.blockList().forEach(b -> b.setType(Material.AIR));
        }
        return event;
    }

    /** The block explodes; unless cancelled it becomes AIR. */
    public static BlockExplodeEvent explodeBlock(String world, int x, int y, int z) {
        Block block = world(world).getBlockAt(x, y, z);
        BlockExplodeEvent event = call(new BlockExplodeEvent(block, new ArrayList<>(List.of(block))));
        if (!event.isCancelled()) {
            event.blockList().forEach(b -> b.setType(Material.AIR));
        }
        return event;
    }

    /** An entity of this type takes the block; unless cancelled it becomes AIR. */
    public static EntityChangeBlockEvent entityChange(String world, int x, int y, int z, EntityType type) {
        Block block = world(world).getBlockAt(x, y, z);
        EntityChangeBlockEvent event = call(new EntityChangeBlockEvent(new Entity(type, block.getLocation()), block, Material.AIR));
        if (!event.isCancelled()) {
            block.setType(event.getTo());
        }
        return event;
    }

    /** An entity of this type forms snow in the block; unless cancelled it becomes SNOW. */
    public static EntityBlockFormEvent entityForm(String world, int x, int y, int z, EntityType type) {
        Block block = world(world).getBlockAt(x, y, z);
        EntityBlockFormEvent event = call(new EntityBlockFormEvent(new Entity(type, block.getLocation()), block));
        if (!event.isCancelled()) {
            block.setType(Material.SNOW);
        }
        return event;
    }

    /** The block becomes LAVA and flows to x+1; unless cancelled that block becomes LAVA too. */
    public static BlockFromToEvent lava(String world, int x, int y, int z) {
        Block from = block(world, x, y, z, Material.LAVA);
        Block to = from.getWorld().getBlockAt(x + 1, y, z);
        BlockFromToEvent event = call(new BlockFromToEvent(from, to));
        if (!event.isCancelled()) {
            to.setType(Material.LAVA);
        }
        return event;
    }

    /** A vote by username on the service: VotifierEvent. */
    public static VotifierEvent vote(String username, String service) {
        return call(new VotifierEvent(new Vote(service, username)));
    }

    private static World world(String name) {
        World world = server.getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    private static <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }
}
