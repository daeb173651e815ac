// WorldGuard 6 API stand-in.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class WGBukkit {
	public static RegionManager getRegionManager(World world) {
		return ((WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard")).getRegionManager(world);
	}
}
