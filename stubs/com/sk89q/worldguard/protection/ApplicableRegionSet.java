// Stand-in for the WorldGuard 6 API: the regions that hold a location.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;

public class ApplicableRegionSet extends ArrayList<ProtectedRegion> {
	/** The value that the regions set, DENY over ALLOW, or null where none sets it. */
	public StateFlag.State getFlag(StateFlag flag) {
		StateFlag.State value = null;

		for (ProtectedRegion region : this)
			if (region.flags.containsKey(flag) && value != StateFlag.State.DENY)
				value = region.flags.get(flag);
		return value;
	}
}
