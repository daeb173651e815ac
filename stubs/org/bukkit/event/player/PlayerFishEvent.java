// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerFishEvent extends Event {
	/**
	 * Only two of Bukkit's fishing states.
	 */
	public enum State { FISHING, IN_GROUND }

	private final Player player;
	private final Entity hook;
	private final State state;

	public PlayerFishEvent(Player player, Entity hook, State state) {
		this.player = player;
		this.hook = hook;
		this.state = state;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getHook() {
		return hook;
	}

	public State getState() {
		return state;
	}
}
