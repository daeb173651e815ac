// Bukkit API stand-in.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "container.inventory");
	}
}
