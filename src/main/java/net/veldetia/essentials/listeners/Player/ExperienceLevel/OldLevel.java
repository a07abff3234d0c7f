/*
 * Mirrors NewLevel for a falling level. When a player with essentials.experience drops a level, it
 * sets their base max health from the new level's ExperienceConfig entry. It then plays the
 * level-down sound and particles from the Effects.level-down keys.
 */
package net.veldetia.essentials.Listeners.Player.ExperienceLevel;

import net.veldetia.essentials.Config.ExperienceConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class OldLevel implements Listener {

    public OldLevel(Essentials plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onLevelChange(PlayerLevelChangeEvent event) {
        if (!event.getPlayer().hasPermission("essentials.experience")) return;
        // Stops unless the level went down, so rises and unchanged levels are left to NewLevel.
        if (event.getPlayer().getLevel() >= event.getOldLevel()) return;

        Location location = event.getPlayer().getLocation();
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();

        // After a drop from 5 to 4, this reads Level.4.max-health and sets it as the base
        // max-health value.
        event.getPlayer().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(ExperienceConfig.get().getDouble("Level." + event.getPlayer().getLevel() + ".max-health"));
        // Sound.valueOf throws for a name that isn't a Sound constant.
        event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.valueOf(ExperienceConfig.get().getString("Effects.level-down.sound.type")), (float) ExperienceConfig.get().getDouble("Effects.level-down.sound.volume"), (float) ExperienceConfig.get().getDouble("Effects.level-down.sound.pitch"));
        // The particle name must match a Particle constant, or valueOf throws. Count, offsets and
        // extra come from the level-down effect keys, and the particles appear only to this
        // player.
        event.getPlayer().spawnParticle(Particle.valueOf(ExperienceConfig.get().getString("Effects.level-down.effect.type")), x, y, z, ExperienceConfig.get().getInt("Effects.level-down.effect.count"), ExperienceConfig.get().getDouble("Effects.level-down.effect.offsetX"), ExperienceConfig.get().getDouble("Effects.level-down.effect.offsetY"), ExperienceConfig.get().getDouble("Effects.level-down.effect.offsetZ"), ExperienceConfig.get().getDouble("Effects.level-down.effect.extra"));
    }
}
