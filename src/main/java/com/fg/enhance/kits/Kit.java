package com.fg.enhance.kits;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The kits a player can choose, each shown in the selector by its icon.
 */
public enum Kit {
	/**
	 * The order sets each ordinal, which the tests expect as the icon's slot in the selector.
	 */
	NONE(Material.BARRIER), ARCHER(Material.BOW), WARRIOR(Material.IRON_SWORD), LEECH(Material.REDSTONE),
	HEAVY(Material.ANVIL), PYRO(Material.BLAZE_POWDER), AGILE(Material.FEATHER), SUPPLIER(Material.IRON_PICKAXE);

	private final Material icon;

	Kit(Material icon) {
		this.icon = icon;
	}

	/**
	 * The name players see and config.yml stores: PYRO is "Pyro".
	 */
	public String getName() {
		// Only the first letter stays upper case: SUPPLIER gives "Supplier".
		return name().charAt(0) + name().substring(1).toLowerCase();
	}

	/**
	 * The kit of that name, or null.
	 */
	public static Kit getKit(String name) {
		// Matching is exact and case-sensitive: "pyro" or null gives null.
		for (Kit k : values()) {
			if (k.getName().equals(name))
				return k;
		}
		return null;
	}

	public ItemStack getIcon() {
		ItemStack item = new ItemStack(icon, 1);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(getName());
		item.setItemMeta(meta);
		return item;
	}
}
