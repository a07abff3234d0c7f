// Stand-in for the Bukkit API: an arrow and its shooter.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Entity implements Projectile {
    private final ProjectileSource shooter;

    public Arrow(Location location, ProjectileSource shooter) {
        super(EntityType.ARROW, location);
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
