// Stand-in for the WorldGuard 6 API: a box of blocks in a world, with its flags and member players.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Location;

public class ProtectedRegion {
	private final Location min, max;
	public final HashMap<StateFlag, StateFlag.State> flags = new HashMap<StateFlag, StateFlag.State>();
	public final HashSet<UUID> members = new HashSet<UUID>();

	public ProtectedRegion(Location min, Location max) {
		this.min = min;
		this.max = max;
	}

	public boolean contains(Location l) {
		return l.getWorld() == min.getWorld() && in(l.getX(), min.getX(), max.getX())
				&& in(l.getY(), min.getY(), max.getY()) && in(l.getZ(), min.getZ(), max.getZ());
	}

	private static boolean in(double v, double from, double to) {
		return Math.floor(v) >= from && Math.floor(v) <= to;
	}
}
