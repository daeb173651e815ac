/*
 * Plugin entry point: on enable it restores each online player's kit from config.yml, registers
 * the kit, enhance and heal commands and three listeners, gives online AGILE players a cooldown of
 * 7 and starts a repeating Cooldown task; on disable it writes online players' kits back. Kits are
 * stored under players.<uuid>.kit as the kit's name, and per-player state lives in Meta objects
 * fetched by UUID. loadKit runs before the AGILE check so that check sees restored kits.
 */
package com.fg.enhance;

import com.fg.enhance.cmd.EnhanceCommand;
import com.fg.enhance.cmd.HealCommand;
import com.fg.enhance.cmd.KitCommand;
import com.fg.enhance.kits.Kit;
import com.fg.enhance.listeners.KitAbilityListener;
import com.fg.enhance.listeners.PlayerListener;
import com.fg.enhance.listeners.SoulboundListener;
import com.fg.enhance.meta.Meta;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Enhance extends JavaPlugin {
	/**
	 * One instance, created with the plugin, is the one registered as a listener in onEnable.
	 */
	KitAbilityListener kitAbilityListener = new KitAbilityListener(this);
	
	@Override
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		
		this.loadKit();
		this.getCommand("kit").setExecutor(new KitCommand());
		this.getCommand("enhance").setExecutor(new EnhanceCommand(this));
		this.getCommand("heal").setExecutor(new HealCommand());
		pm.registerEvents(new SoulboundListener(this), this);
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(this.kitAbilityListener, this);
		
		for (Player p : Bukkit.getOnlinePlayers()) {
			Meta m = Meta.getMeta(p.getUniqueId());
			
			if (m.getKit() == Kit.AGILE) {
				// Cooldown lowers this by one per run, so it reaches 0 after seven runs.
				m.setCoolDown(p.getUniqueId(), 7);
			}
		}
		
		// First run after 20 ticks, then every 20 ticks; at the normal 20 ticks per second,
		// cooldowns drop once a second.
		new Cooldown().runTaskTimer(this, 20L, 20L);
	}
	
	@Override
	public void onDisable() {
		File configFile = new File(getDataFolder(), "config.yml");
		// The file is removed before saving; saveKit then finds it missing and rewrites it from
		// the in-memory config, which still holds the entries loaded at startup, and then adds
		// each online player's current kit.
		configFile.delete();
		
		this.saveKit();
		this.saveConfig();
	}
	
	/**
	 * Resets the Meta of every online player, then of every player returned by getOfflinePlayers.
	 */
	public void reset() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			Meta m = Meta.getMeta(p.getUniqueId());
			
			m.reset();
		}
		
		for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
			Meta m = Meta.getMeta(p.getUniqueId());
			
			m.reset();
		}
	}
	
	public static void showClassSelector(Player player, String title) {
		// Rounds the kit count up to a multiple of nine, since chest inventories need whole rows:
		// 10 kits give (10+8)/9*9 = 18 slots, 9 kits give 9.
		int count = (Kit.values().length + 8) / 9 * 9;
		
		Inventory inv = Bukkit.createInventory(null, count, title);
		
		for (Kit kit : Kit.values())
			inv.addItem(kit.getIcon());
		
		player.openInventory(inv);
	}
	
	public WorldGuardPlugin getWorldGuard() {
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
		
		// Returns null when WorldGuard is not loaded or the plugin under that name is not a
		// WorldGuardPlugin.
		if ((plugin == null) || (!(plugin instanceof WorldGuardPlugin)))
			return null;
		
		return (WorldGuardPlugin)plugin;
	}
	
	/**
	 * Sets the Meta kit only when the stored string equals some kit's getName(), so missing or
	 * unknown values leave the Meta kit untouched.
	 */
	public void loadKit()
	{
		if (Bukkit.getOnlinePlayers() != null)
		{
	        for (Player p : Bukkit.getOnlinePlayers())
	        {
	        	UUID u = null;
	        	
	        	if (p.getPlayer() != null)
 					u = p.getUniqueId();
	        	
	        	if (u != null)
 				{
		  	    	Meta meta = Meta.getMeta(u);
		
			        for (Kit k : Kit.values())
					{
			      		if (getConfig().contains("players." + u.toString() + ".kit") && getConfig().get("players." + u.toString() + ".kit").equals(k.getName()))
			      		{
			      			meta.setKit(Kit.getKit(getConfig().getString("players." + u.toString() + ".kit")));
			      		}
					}
 				}
	        }
		}
		
        
		if (Bukkit.getOfflinePlayers() != null)
		{
	        // getPlayer() is non-null only for players who are online, so this loop reads only
	        // online players as well.
	        for (OfflinePlayer p : Bukkit.getOfflinePlayers())
	        {
	        	UUID u = null;
	        	
	        	if (p.getPlayer() != null)
 					u = p.getUniqueId();
	        	
	        	if (u != null)
 				{
		  	    	Meta meta = Meta.getMeta(u);
		
			        for (Kit k : Kit.values())
					{
			      		if (getConfig().contains("players." + u.toString() + ".kit") && getConfig().get("players." + u.toString() + ".kit").equals(k.getName()))
			      		{
			      			meta.setKit(Kit.getKit(getConfig().getString("players." + u.toString() + ".kit")));
			      		}
					}
 				}
	        }
	        
		}
	}
	
	/**
	 * Per player: recreates config.yml from memory if absent, reloads it from disk, sets
	 * players.<uuid>.kit to the kit's name and saves, so each save also carries the entries of
	 * earlier players.
	 */
	public void saveKit()
	{	
		if (Bukkit.getOnlinePlayers() != null)
		{
	        for (Player p : Bukkit.getOnlinePlayers())
	        {
	        	UUID u = null;
	        	
	        	if (p.getPlayer() != null)
 					u = p.getUniqueId();
	        	
	        	if (u != null)
 				{
	        		Meta meta = Meta.getMeta(u);
			        File configFile = new File(this.getDataFolder(), "config.yml");
			        
			        if (!configFile.exists())
			        {
			        	try {
			        		this.getConfig().save(configFile);
			        	}
			        	catch (IOException e1) {
			        		e1.printStackTrace();
			        	}
			        }
			        
			        try {
			        	// Loading replaces the in-memory config with the file's contents, so
			        	// anything set but not saved would be lost; each player's value is saved
			        	// before the next iteration reloads.
			        	this.getConfig().load(configFile);
			        }
			        catch (FileNotFoundException e)
			        {
			        	e.printStackTrace();
			        }
			        catch (IOException e) {
			        	e.printStackTrace();
			        }
			        catch (InvalidConfigurationException e) {
			        	e.printStackTrace();
			        }
			        
		      		String ka = "players." + p.getUniqueId() + ".kit";
		      		
		      		if (!this.getConfig().contains(ka))
		      		{
		      			this.getConfig().createSection(ka);
		      		}
		      		
		      		this.getConfig().set(ka, meta.getKit().getName());
			        
			        try {
			        	this.getConfig().save(configFile);
			        	this.saveConfig();
			        }
			        catch (IOException e1) {
			        	e1.printStackTrace();
			        }
 				}
	        }
		}
		
        
		if (Bukkit.getOfflinePlayers() != null)
		{
	        for (OfflinePlayer p : Bukkit.getOfflinePlayers())
	        {
	        	UUID u = null;
	        	
	        	if (p.getPlayer() != null)
 					u = p.getUniqueId();
	        	
	        	if (u != null)
 				{
	        		Meta meta = Meta.getMeta(u);
			        File configFile = new File(this.getDataFolder(), "config.yml");
			        
			        if (!configFile.exists())
			        {
			        	try {
			        		this.getConfig().save(configFile);
			        	}
			        	catch (IOException e1) {
			        		e1.printStackTrace();
			        	}
			        }
			        
			        try {
			        	this.getConfig().load(configFile);
			        }
			        catch (FileNotFoundException e)
			        {
			        	e.printStackTrace();
			        }
			        catch (IOException e) {
			        	e.printStackTrace();
			        }
			        catch (InvalidConfigurationException e) {
			        	e.printStackTrace();
			        }
			        
		      		String ka = "players." + p.getUniqueId() + ".kit";
		      		
		      		if (!this.getConfig().contains(ka))
		      		{
		      			this.getConfig().createSection(ka);
		      		}
		      		
		      		this.getConfig().set(ka, meta.getKit().getName());
			        
			        try {
			        	this.getConfig().save(configFile);
			        	this.saveConfig();
			        }
			        catch (IOException e1) {
			        	e1.printStackTrace();
			        }
 				}
	        }
		}
	}
}
