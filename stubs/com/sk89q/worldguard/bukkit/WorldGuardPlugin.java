// Stand-in for the WorldGuard 6 API: the plug-in named WorldGuard and its regions.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final RegionManager regions = new RegionManager();

	public RegionManager getRegionManager(World world) {
		// All worlds share it; WorldGuard keeps one per world.
		return regions;
	}

	/** False only where the block lies in a region that the player is not a member of. */
	public boolean canBuild(Player player, Block block) {
		for (ProtectedRegion region : regions.getApplicableRegions(block.getLocation()))
			if (!region.members.contains(player.getUniqueId()))
				return false;
		return true;
	}
}
