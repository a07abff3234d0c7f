/*
 * Rewards server-list votes received through Votifier, but only while nuvotifier.enable is true.
 * Every online player sees a broadcast naming the voter and the service. The voter's account is
 * credited with the configured diamond points and emerald economy amounts, and a voter who is
 * online also gets a private emerald message. The listener registers itself on construction.
 */
package net.veldetia.essentials.Listeners;

import com.vexsoftware.votifier.model.VotifierEvent;

import java.text.MessageFormat;

import net.veldetia.economy.Currency;
import net.veldetia.essentials.Config.Config;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerVote implements Listener {

  public PlayerVote(Essentials plugin) {
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void onVote(VotifierEvent event) {

    if (!Config.get().getBoolean("nuvotifier.enable")) {
      return;
    }

    // Broadcast arguments: {0} the voter name, {1} the voting service and {2} the diamond amount
    // formatted by Currency.getFormat.
    for (Player player : Bukkit.getOnlinePlayers()) {
      player.sendMessage(ChatColor.translateAlternateColorCodes('&',
              MessageFormat.format(MessageConfig.get().getString("nuvotifier-received-diamond"),
                      event.getVote().getUsername(),
                      event.getVote().getServiceName(),
                      Currency.getFormat(Config.get().getDouble("nuvotifier.diamond")))));
    }
    // Credits go to an OfflinePlayer looked up by the vote's username, so the voter need not be
    // online; both amounts are read fresh from the config on each vote.
    OfflinePlayer player = Bukkit.getOfflinePlayer(event.getVote().getUsername());
    Currency.addPoints(player, Config.get().getDouble("nuvotifier.diamond"));
    Currency.addEconomy(player, Config.get().getDouble("nuvotifier.emerald"));
    // the voter may not be online to receive the message
    Player onlineVoter = Bukkit.getPlayerExact(event.getVote().getUsername());
    // A zero emerald reward skips the private message, though that zero is still passed to
    // addEconomy above.
    if (Config.get().getDouble("nuvotifier.emerald") > 0 && onlineVoter != null) {
      onlineVoter
            .sendMessage(ChatColor.translateAlternateColorCodes('&',
                    MessageFormat.format(MessageConfig.get().getString("nuvotifier-received-emerald"),
                    Currency.getFormat(Config.get().getDouble("nuvotifier.emerald")))));
    }
  }
}
