/*
 * Sells the whole held stack at once when a sneaking player right-clicks a sell sign. It applies
 * the same sign, list and worth checks as the non-sneaking sell handler but requires sneaking. It
 * multiplies the unit worth by the stack size, credits that total, picks one of two message
 * templates by stack size, plays the configured sneaking sound and finally empties the main hand.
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

public class SellSignSneaking implements Listener {

    public SellSignSneaking(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onSignInteract(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK))  return;
        if (!event.getPlayer().isSneaking()) return;
        if (!Config.get().getStringList("signs.materials").contains(event.getClickedBlock().getType().toString()))  return;
        if(!Config.get().getStringList("signs.list").contains("sell")) return;
        Sign sign = (Sign) event.getClickedBlock().getState();
        if (!sign.getLine(0).equalsIgnoreCase("[sell]"))  return;
        if (!WorthConfig.get().getKeys(false).contains(event.getPlayer().getInventory().getItemInMainHand().getType().toString())) return;
        // The total is unit worth times stack size, e.g. a worth of 2.5 and 16 items give 40.0.
        double result = WorthConfig.get().getDouble(event.getPlayer().getInventory().getItemInMainHand().getType().toString() + ".worth") *
                event.getPlayer().getInventory().getItemInMainHand().getAmount();
        Currency.addEconomy(event.getPlayer(), result);
        // A single item uses its own template, and here the name argument has the price appended
        // in Java, so that template receives {0} amount and {1} name plus price.
        if (event.getPlayer().getInventory().getItemInMainHand().getAmount() == 1) {
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                    MessageFormat.format(MessageConfig.get().getString("sign-sell-sneaking-1-item"),
                            event.getPlayer().getInventory().getItemInMainHand().getAmount(), WorthConfig.get().getString(
                                    event.getPlayer().getInventory().getItemInMainHand().getType().toString() + ".name"
                            ) + "&6 for &a$" + Currency.getFormat(result))));
        } else {
            // For a stack of two or more, the template gets {0} amount, {1} name and {2} formatted
            // total.
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("sign-sell-sneaking"),
                    event.getPlayer().getInventory().getItemInMainHand().getAmount(), WorthConfig.get().getString(
                            event.getPlayer().getInventory().getItemInMainHand().getType().toString() + ".name"
                    ), Currency.getFormat(result))));
        }
        event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.valueOf(Config.get().getString("signs.sell-sound.sneaking")), 0.75f, 1);
        // The hand is cleared last because the messages above still read the stack's amount and
        // type.
        event.getPlayer().getInventory().setItemInMainHand(null);
    }

}
