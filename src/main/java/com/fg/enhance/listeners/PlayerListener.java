package com.fg.enhance.listeners;

import com.fg.enhance.Enhance;
import com.fg.enhance.kits.Kit;
import com.fg.enhance.meta.Meta;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Reads clicks in the kit selector that /kit opens: a click on a kit's icon chooses that kit.
 */
public class PlayerListener implements Listener {
	Enhance plugin;

	public PlayerListener(Enhance e) {
		this.plugin = e;
	}

	@EventHandler
	public void onSelectorClick(InventoryClickEvent e) {
		// Any inventory whose title starts with this prefix counts as the selector, whatever kit
		// follows it.
		if (!e.getInventory().getTitle().startsWith("Current kit: ")) {
			return;
		}

		// The icons stay in the selector.
		e.setCancelled(true);

		ItemStack item = e.getCurrentItem();

		// A click on an empty slot, or on an item without meta, stays cancelled and chooses
		// nothing.
		if (item == null || !item.hasItemMeta()) {
			return;
		}

		// The kit is read back from the display name that getIcon set.
		Kit k = Kit.getKit(item.getItemMeta().getDisplayName());

		if (k != null) {
			Player player = (Player) e.getWhoClicked();

			Meta.getMeta(player.getUniqueId()).setKit(k);
			player.closeInventory();
			player.sendMessage("You chose the " + k.getName() + " kit");
		}
	}
}
