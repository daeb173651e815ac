// WorldGuard 6 API stand-in.
package com.sk89q.worldguard.protection.flags;

public class DefaultFlag {
	public static final StateFlag PVP = new StateFlag();
}
