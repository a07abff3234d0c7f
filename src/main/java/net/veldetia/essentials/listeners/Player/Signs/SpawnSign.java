/*
 * Teleports a player to the stored spawn when they right-click a sign whose first line reads
 * [Spawn], once spawn signs are enabled in signs.list. The spawn world, coordinates, yaw and pitch
 * are read from LocationsConfig under spawn.*. The target chunk is loaded, and the teleport plus
 * the command-spawn message run in a task scheduled on the plugin instance.
 */
package net.veldetia.essentials.Listeners.Player.Signs;

import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.LocationsConfig;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class SpawnSign implements Listener {

    public SpawnSign(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onSignInteract(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK))  return;
        // A right click raises the event once for each hand; only the main hand's teleports.
        if (event.getHand() != EquipmentSlot.HAND) return;
        // The block type's enum name is matched exactly, as for the sell signs, so entries in
        // signs.materials must use that uppercase spelling.
        if (!Config.get().getStringList("signs.materials").contains(event.getClickedBlock().getType().toString()))  return;
        if(!Config.get().getStringList("signs.list").contains("spawn")) return;
        Sign sign = (Sign) event.getClickedBlock().getState();
        // Matching ignores case, so [spawn] and [SPAWN] also work.
        if (!sign.getLine(0).equalsIgnoreCase("[Spawn]"))  return;
        // Yaw and pitch are read as doubles and narrowed to the floats Location takes.
        Location location = new Location(Bukkit.getWorld(LocationsConfig.get().getString("spawn.world")),
                LocationsConfig.get().getDouble("spawn.x"),
                LocationsConfig.get().getDouble("spawn.y"),
                LocationsConfig.get().getDouble("spawn.z"),
                (float) LocationsConfig.get().getDouble("spawn.yaw"),
                (float) LocationsConfig.get().getDouble("spawn.pitch"));
        location.getChunk().load();
        // The teleport waits 20 ticks, about one second at the normal tick rate. The player is
        // taken from the captured event when the task runs, and the message is sent only after the
        // teleport.
        Bukkit.getScheduler().runTaskLater(Essentials.getInstance(), new Runnable() {
            @Override
            public void run() {
                event.getPlayer().teleport(location);
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-spawn")));
            }
        },  20);
    }
}
