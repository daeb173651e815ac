// Stand-in for the WorldGuard 6 API: the regions of the worlds.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class RegionManager {
	private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

	/**
	 * Always appends here; WorldGuard replaces a region with the same id.
	 */
	public void addRegion(ProtectedRegion region) {
		regions.add(region);
	}

	public ApplicableRegionSet getApplicableRegions(Location location) {
		ApplicableRegionSet set = new ApplicableRegionSet();

		for (ProtectedRegion region : regions)
			if (region.contains(location))
				set.add(region);
		return set;
	}
}
