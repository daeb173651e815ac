// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	/**
	 * Final here; Bukkit allows setAmount.
	 */
	private final int amount;
	private short durability;
	private MaterialData data = new MaterialData();
	private ItemMeta meta;
	private final HashSet<Enchantment> enchantments = new HashSet<Enchantment>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public MaterialData getData() {
		return data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	/**
	 * Ignores the level and skips Bukkit's check that the enchantment fits.
	 */
	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.add(enchantment);
	}

	public boolean containsEnchantment(Enchantment enchantment) {
		return enchantments.contains(enchantment);
	}

	public String toString() {
		return amount + " " + type;
	}
}
