// Stand-in for the Bukkit API: a player, whose UUID comes from the name as on an offline-mode server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private int exp;
	public final List<String> messages = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();

	public Player(String name, Location location) {
		super(location);
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return Bukkit.getOnlinePlayers().contains(this) ? this : null;
	}

	public GameMode getGameMode() {
		// Always SURVIVAL in this stub, unlike Bukkit, which returns the player's current mode.
		return GameMode.SURVIVAL;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Reads slot 0 here; Bukkit reads the selected hotbar slot.
		ItemStack item = inventory.getItem(0);

		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void giveExp(int amount) {
		exp += amount;
	}

	public int getTotalExperience() {
		return exp;
	}
}
