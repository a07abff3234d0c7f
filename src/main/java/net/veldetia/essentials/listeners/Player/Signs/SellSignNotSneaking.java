/*
 * Sells one item per right click on a sell sign when the player is not sneaking. The handler runs
 * a chain of early returns (right click on a block, main hand, not sneaking, block type listed in
 * signs.materials, "sell" enabled in signs.list, first sign line "[sell]", held material priced in
 * the worth config). Only when all of them pass does it credit the player through Currency, send
 * the formatted message, take one item from the held stack and play the configured sound.
 */
package net.veldetia.essentials.Listeners.Player.Signs;

import java.text.MessageFormat;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.WorthConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class SellSignNotSneaking implements Listener {

    public SellSignNotSneaking(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onSignInteract(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK))  return;
        // A right click raises the event once for each hand; only the main hand's sells.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getPlayer().isSneaking()) return;
        if (!Config.get().getStringList("signs.materials").contains(event.getClickedBlock().getType().toString()))  return;
        if(!Config.get().getStringList("signs.list").contains("sell")) return;
        // The block state is cast to Sign, so signs.materials must list only sign blocks.
        Sign sign = (Sign) event.getClickedBlock().getState();
        if (!sign.getLine(0).equalsIgnoreCase("[sell]"))  return;
        if (!WorthConfig.get().getKeys(false).contains(event.getPlayer().getInventory().getItemInMainHand().getType().name())) return;
        // The price comes from "<MATERIAL>.worth" for a single item, so a worth of 2.5 credits 2.5
        // per click whatever the stack size.
        Currency.addEconomy(event.getPlayer(), WorthConfig.get().getDouble(event.getPlayer().getInventory().getItemInMainHand().getType().toString() + ".worth"));
        event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("sign-sell-not-sneaking"), WorthConfig.get().getString(event.getPlayer().getInventory().getItemInMainHand().getType().toString() + ".name"), Currency.getFormat(WorthConfig.get().getDouble(event.getPlayer().getInventory().getItemInMainHand().getType().toString() + ".worth")))));
        // One item is removed only after payment, so a stack of 1 goes to 0.
        int result = event.getPlayer().getInventory().getItemInMainHand().getAmount() - 1;
        event.getPlayer().getInventory().getItemInMainHand().setAmount(result);
        event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.valueOf(Config.get().getString("signs.sell-sound.not-sneaking")), 0.75f, 1);

    }

}
