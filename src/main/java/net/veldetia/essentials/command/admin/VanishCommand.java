/*
 * Toggles whether the sending player is hidden, choosing the direction by membership in the shared
 * Essentials.getVanished() list. Vanishing adds the player and hides them from every online
 * player. It also makes them invulnerable, non-colliding, unable to pick up items and able to fly,
 * and records "<uuid>.vanished" in PlayerConfig. Unvanishing reverses each step. Vanished players
 * always see one another.
 */
package net.veldetia.essentials.command.admin;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.config.PlayerConfig;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player p) {
            // Only a player with no arguments triggers a toggle; other senders and extra arguments
            // get no reply.
            if (args.length == 0) {
                // The list, not the stored vanished flag, decides which way the toggle goes.
                if (Essentials.getVanished().contains(p)) {
                    Essentials.getVanished().remove(p);
                    for (Player pl : Bukkit.getOnlinePlayers()) {
                        pl.showPlayer(Essentials.getInstance(), p);
                    }
                    p.setInvulnerable(false);
                    p.setCanPickupItems(true);
                    p.setCollidable(true);
                    // Flight turned on by vanishing stays only where the game mode gives it.
                    p.setAllowFlight(p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR);
                    PlayerConfig.get().set(p.getUniqueId() + ".vanished", false);
                    PlayerConfig.save();
                    // After leaving the list, p is hidden from every player still vanished, just
                    // as other visible players are.
                    for (Player vanished : Essentials.getVanished()) {
                        p.hidePlayer(Essentials.getInstance(), vanished);
                    }
                } else {
                    Essentials.getVanished().add(p);
                    // Hiding from all online players first and then re-showing to the vanished
                    // ones below leaves p visible only to the vanished group.
                    for (Player pl : Bukkit.getOnlinePlayers()) {
                        pl.hidePlayer(Essentials.getInstance(), p);
                    }
                    p.setInvulnerable(true);
                    p.setCanPickupItems(false);
                    p.setCollidable(false);
                    p.setAllowFlight(true);
                    PlayerConfig.get().set(p.getUniqueId() + ".vanished", true);
                    PlayerConfig.save();
                    // p is already in the list here, so the loop also shows p to itself. Each
                    // other vanished player becomes visible to p and sees p again.
                    for (Player vanished : Essentials.getVanished()) {
                        p.showPlayer(Essentials.getInstance(), vanished);
                        vanished.showPlayer(Essentials.getInstance(), p);
                    }
                }
            }
        }
        return true;
    }
}
