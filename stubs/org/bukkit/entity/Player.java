// Stand-in for the Bukkit API: an online player: messages (printed and kept), permissions, movement, flags, visibility, effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.plugin.Plugin;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends HumanEntity implements OfflinePlayer, ProjectileSource {
    private final String name;
    private final UUID uuid;
    private final List<String> messages = new ArrayList<>();
    private final List<String> effects = new ArrayList<>();
    private final Map<UUID, Set<Plugin>> hiddenBy = new HashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location bed;
    private int level;
    private boolean sneaking, allowFlight, invulnerable, canPickupItems = true, collidable = true, customNameVisible;
    private String listName, listHeader, listFooter;

    /** Host: a new session; a returning player (last session given) keeps location, items, level, game mode and bed. */
    public Player(String name, Location spawn, Player last) {
        super(last == null ? spawn : last.location);
        this.name = name;
        uuid = Server.offlineUUID(name);
        listName = name;
        if (last != null) {
            inventory.setContents(last.inventory.getContents());
            level = last.level;
            bed = last.bed;
            setGameMode(last.gameMode);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getPlayer(uuid) == this;
    }

    public boolean isOp() {
        return Bukkit.getServer().isOp(uuid);
    }

    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().hasPermission(this, permission);
    }

    /** Printed as "[name] message" without colours, and kept. */
    @Override
    public void sendMessage(String message) {
        // Unlike Bukkit, which sends the message to the player's client, this stub strips colours,
        // keeps the text in a list and prints it to standard output.
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    /** Host: every message this player received, without colours. */
    public List<String> getMessages() {
        return messages;
    }

    /** Host: the sounds and particles this player got, as "sound NAME" and "particle NAME". */
    public List<String> getEffects() {
        return effects;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public boolean teleport(Location location) {
        return teleport(location, TeleportCause.PLUGIN);
    }

    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    /** Fires PlayerTeleportEvent; a cancelled teleport doesn't move. */
    public boolean teleport(Location location, TeleportCause cause) {
        if (location.getWorld() == null) {
            throw new IllegalArgumentException("location.world");
        }
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location.clone(), cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        moveTo(event.getTo());
        // This console line exists only in this stub, since Bukkit's teleport prints nothing.
        System.out.println(name + " teleported to " + this.location);
        return true;
    }

    /** Host: puts the player at the location without an event; flight is lost in another world. */
    public void moveTo(Location to) {
        if (to.getWorld() != getWorld()) {
            allowFlight = gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR;
        }
        location = to.clone();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean flag) {
        invulnerable = flag;
    }

    public boolean getCanPickupItems() {
        return canPickupItems;
    }

    public void setCanPickupItems(boolean pickup) {
        canPickupItems = pickup;
    }

    public boolean isCollidable() {
        return collidable;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    public void setCustomNameVisible(boolean flag) {
        customNameVisible = flag;
    }

    /** Hidden until every plugin that hid the player (null for the plugin-less call) shows them again. */
    public void hidePlayer(Plugin plugin, Player player) {
        if (player != this) {
            hiddenBy.computeIfAbsent(player.getUniqueId(), k -> new HashSet<>()).add(plugin);
        }
    }

    public void hidePlayer(Player player) {
        hidePlayer(null, player);
    }

    public void showPlayer(Plugin plugin, Player player) {
        Set<Plugin> by = hiddenBy.get(player.getUniqueId());
        if (by != null && by.remove(plugin) && by.isEmpty()) {
            hiddenBy.remove(player.getUniqueId());
        }
    }

    public void showPlayer(Player player) {
        showPlayer(null, player);
    }

    public boolean canSee(Player player) {
        return !hiddenBy.containsKey(player.getUniqueId());
    }

    public Location getBedSpawnLocation() {
        return bed == null ? null : bed.clone();
    }

    public void setBedSpawnLocation(Location location) {
        bed = location == null ? null : location.clone();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(20));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location, volume and pitch are ignored here, and only the sound's name is recorded
        // and printed, while Bukkit plays the sound at the given location for this player.
        effects.add("sound " + sound);
        System.out.println("[" + name + "] (sound " + sound + ")");
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // The coordinates, offsets and extra value are ignored, and the count only appears in the
        // printed line, while Bukkit spawns that many particles at the given position for this
        // player.
        effects.add("particle " + particle);
        System.out.println("[" + name + "] (particle " + particle + " x" + count + ")");
    }

    public String getPlayerListName() {
        return listName;
    }

    public void setPlayerListName(String name) {
        listName = name == null ? this.name : name;
    }

    public String getPlayerListHeader() {
        return listHeader;
    }

    public void setPlayerListHeader(String header) {
        listHeader = header;
    }

    public String getPlayerListFooter() {
        return listFooter;
    }

    public void setPlayerListFooter(String footer) {
        listFooter = footer;
    }
}
