/*
 * Holds per-player state in a static table keyed by UUID, where getMeta creates each entry on
 * first lookup and returns the same instance afterwards. Kit, EP and party fields live on each
 * instance, but the cooldown map and the last looked-up name are static and shared by all
 * instances.
 */
package com.fg.enhance.meta;

import com.fg.enhance.kits.Kit;

import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;

public class Meta {
	
	
	private Kit kit = Kit.NONE;
	private int ep;
	public String PartyName;
	public HashMap<UUID, UUID> invitedby = new HashMap<UUID, UUID>();
	public boolean inparty = false;
	public Kit togive = null;
	public boolean c = false;
	public boolean hook = false;

	// Shared across all instances: holds the UUID of the most recent getMeta lookup
	private static String name = "";
	public static HashMap<UUID, Meta> metaTable = new HashMap<UUID, Meta>();
	public static long cool;
	public Timer timer = new Timer();
	public static HashMap<UUID, Integer> cooldowns = new HashMap<>();

	/**
	 * Records this UUID as the shared name on every call, even when the entry already exists.
	 */
	public static Meta getMeta(UUID uuid) {
		if(!metaTable.containsKey(uuid)){
			metaTable.put(uuid, new Meta());
		}
		name = uuid.toString();
		return metaTable.get(uuid);
	}
	
	public void reset() {
		// Empties the shared table for every player, not just this one, and stops their timers.
		for (Meta m : metaTable.values())
			m.timer.cancel();
		metaTable.clear();
		invitedby.clear();
		kit = Kit.NONE;
		inparty = false;
		PartyName = "";
	}

    /**
     * Unboxing throws NullPointerException if setCoolDown was never called for u.
     */
    public int getCoolDown(UUID u) {
        return cooldowns.get(u);
    }

    public void setCoolDown(UUID u, int sec) {
    	cooldowns.put(u, sec);
    }
	
	/**
	 * Every instance returns the same string, set by the most recent getMeta call.
	 */
	public String getName() {
		return name;
	}


	public void addEP(int Ammount) {
		ep = ep + Ammount;
	}
	
	public void setEP(int Ammount) {
		ep = Ammount;
	}
	
	public int getEP() {
		return ep;
	}
	
	/**
	 * A null kit leaves the current kit unchanged.
	 */
	public void setKit(Kit k){
		if(k == null){
			
		} else {
			kit = k;
		}
	}
	
	public Kit getKit(){
		return kit;
	}
	
	
}
