// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private double health = 20.0D;
	public Player killer;

	public LivingEntity(Location location) {
		super(location);
	}

	public Location getEyeLocation() {
		Location eye = getLocation();

		eye.setY(eye.getY() + 1.62D);
		return eye;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	/**
	 * Fixed at 20 here; Bukkit gives each entity's own maximum.
	 */
	public double getMaxHealth() {
		return 20.0D;
	}

	public Player getKiller() {
		return killer;
	}
}
