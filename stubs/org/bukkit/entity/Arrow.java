// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	private final LivingEntity shooter;

	public Arrow(Location location, LivingEntity shooter) {
		super(location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}
}
