package com.fg.enhance.listeners;

import com.fg.enhance.Enhance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps items whose lore has the line "Soulbound" with their player: they are taken out of the
 * drops at death and given back at respawn.
 */
public class SoulboundListener implements Listener {
	Enhance plugin;
	/**
	 * Holds each dead player's soulbound items until that player respawns; a second death before
	 * then replaces the list.
	 */
	HashMap<UUID, List<ItemStack>> kept = new HashMap<UUID, List<ItemStack>>();

	public SoulboundListener(Enhance e) {
		this.plugin = e;
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		List<ItemStack> items = new ArrayList<ItemStack>();

		for (ItemStack item : e.getDrops()) {
			// The lore must hold a line exactly "Soulbound", case-sensitive.
			if (item.hasItemMeta() && item.getItemMeta().getLore() != null && item.getItemMeta().getLore().contains("Soulbound")) {
				items.add(item);
			}
		}

		// Removed after the loop, since removing from the drops while iterating them would throw
		// ConcurrentModificationException.
		e.getDrops().removeAll(items);
		// Stored even when empty, so at respawn the list is found and adds nothing.
		kept.put(e.getEntity().getUniqueId(), items);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		// remove, so the items are given back only once.
		List<ItemStack> items = kept.remove(e.getPlayer().getUniqueId());

		if (items != null) {
			e.getPlayer().getInventory().addItem(items.toArray(new ItemStack[0]));
		}
	}
}
