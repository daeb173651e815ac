// Stand-in for the Bukkit API: a world of blocks, all air until set.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
	private final HashMap<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;

		if (!blocks.containsKey(key))
			blocks.put(key, new Block(new Location(this, x, y, z)));
		return blocks.get(key);
	}

	public Block getBlockAt(Location l) {
		return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
	}

	/**
	 * Does nothing here; Bukkit shows the effect.
	 */
	public void playEffect(Location l, Effect effect, int data) {
	}
}
