// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static List<Player> getOnlinePlayers() {
		return server.online;
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return server.known.toArray(new OfflinePlayer[0]);
	}

	/**
	 * The owner is dropped here; Bukkit keeps it as the inventory holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		server.broadcasts.add(message);
	}
}
