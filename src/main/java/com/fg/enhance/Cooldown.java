package com.fg.enhance;

import com.fg.enhance.meta.Meta;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs once per scheduled tick and lowers the stored cooldown of every online player found in
 * Meta.cooldowns by one.
 */
public class Cooldown extends BukkitRunnable {

	public void run() {
		int count;
		
		for (Player p : Bukkit.getOnlinePlayers()) {
			Meta m = Meta.getMeta(p.getUniqueId());
			
			if (Meta.cooldowns.containsKey(p.getUniqueId())) {
				count = m.getCoolDown(p.getUniqueId());
				m.setCoolDown(p.getUniqueId(), count - 1);
			}
		}
	}
}
