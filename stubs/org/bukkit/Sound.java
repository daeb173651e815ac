// Bukkit API stand-in.
package org.bukkit;

public enum Sound { DRINK, ANVIL_LAND, FIRE, STEP_STONE }
