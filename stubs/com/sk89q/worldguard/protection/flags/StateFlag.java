// WorldGuard 6 API stand-in.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
	public enum State { ALLOW, DENY }
}
