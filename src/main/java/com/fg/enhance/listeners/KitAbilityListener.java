/*
 * Applies kit abilities in response to Bukkit events: combat bonuses, sounds and fire on damage,
 * burning arrows, no fall damage, direct ore smelting, a grappling hook and kill announcements.
 * Each handler looks up the acting player's Meta by UUID and branches on its kit. WorldGuard is
 * consulted through the set field, refreshed in onPlayerDamage and onBlockBreak, and through the
 * plugin's getWorldGuard for build rights. Random chances compare nextInt(100) with <= 25, which
 * passes for 26 of 100 values.
 */
package com.fg.enhance.listeners;

import com.fg.enhance.Enhance;
import com.fg.enhance.kits.Kit;
import com.fg.enhance.meta.Meta;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;

public class KitAbilityListener implements Listener {
	Enhance plugin;
	static HashMap<UUID, Long> cooldowns = new HashMap<UUID, Long>();
	static HashMap<UUID, Boolean> checkc = new HashMap<UUID, Boolean>();
	/**
	 * Region set at the acting player's location, overwritten on each damage or block break event;
	 * the PYRO branch of onPlayerDamage reads the value assigned earlier in the same call.
	 */
	private ApplicableRegionSet set;

	public KitAbilityListener(Enhance e) {
		this.plugin = e;
	}

	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent e) {
		Random r = new Random();

		// One roll in 0..99 per event, shared by the LEECH and PYRO checks below.
		int i = r.nextInt(100);

		if ((e.getDamager() instanceof Arrow)) {
			Arrow a = (Arrow) e.getDamager();

			if ((a.getShooter() instanceof Player)) {
				Player p = (Player) a.getShooter();

				Meta m = Meta.getMeta(p.getUniqueId());

				if (m.getKit() == Kit.ARCHER) {
					// ARCHER arrows deal one extra damage point.
					e.setDamage(e.getDamage() + 1.0D);
				}
			}
		}

		if ((e.getDamager() instanceof Player)) {
			Player p = (Player) e.getDamager();

			Meta m = Meta.getMeta(p.getUniqueId());
			set = WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation());

			// Where the PVP flag is DENY the handler returns here, which also skips the HEAVY and
			// PYRO sections below for this hit.
			if (set.getFlag(DefaultFlag.PVP) != null && set.getFlag(DefaultFlag.PVP).equals(StateFlag.State.DENY))
				return;

			if (m.getKit() == Kit.WARRIOR) {
				e.setDamage(e.getDamage() + 1.0D);
			}

			if ((m.getKit().equals(Kit.LEECH)) && (i <= 25)) {
				for (Player nearby : Bukkit.getOnlinePlayers()) {
					// The world check comes first because Location.distance throws for locations
					// in different worlds.
					if (nearby.getWorld().equals(p.getWorld())
							&& nearby.getLocation().distance(p.getLocation()) <= 10.0D) {
						nearby.playSound(p.getLocation(), Sound.DRINK, 1.0F, 5.0F);
					}
				}

				p.getWorld().playEffect(p.getEyeLocation(), Effect.SMOKE, 0);
				p.getWorld().playEffect(p.getEyeLocation(), Effect.MOBSPAWNER_FLAMES, 0);
				if ((p.getGameMode() != GameMode.CREATIVE) && (p.getHealth() != 0)) {
					// Heals one point, capped at max health: at 19.5 of 20 the result is 20.
					p.setHealth(Math.min(p.getHealth() + 1.0D, p.getMaxHealth()));
				}
			}
		}

		if ((e.getEntity() instanceof Player)) {
			Player p = (Player) e.getEntity();

			if (p.getUniqueId() != null) {
				Meta m = Meta.getMeta(p.getUniqueId());

				for (Player nearby : Bukkit.getOnlinePlayers()) {
					// Everyone within 10 blocks hears an anvil when the damaged player's kit is
					// HEAVY.
					if (nearby.getWorld().equals(p.getWorld())
							&& (nearby.getLocation().distance(p.getLocation()) <= 10.0D)
							&& (m.getKit().equals(Kit.HEAVY))) {
						nearby.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 3.0F);
					}
				}
			}

		}

		if ((e.getDamager() instanceof Player)) {
			Player p = (Player) e.getDamager();

			Meta m = Meta.getMeta(p.getUniqueId());

			if (m.getKit().equals(Kit.PYRO)) {
				if (set.getFlag(DefaultFlag.PVP) != null && set.getFlag(DefaultFlag.PVP).equals(StateFlag.State.DENY))
					return;

				if (i <= 25) {
					for (Player nearby : Bukkit.getOnlinePlayers()) {
						if (nearby.getWorld().equals(p.getWorld())
								&& nearby.getLocation().distance(p.getLocation()) <= 10.0D) {
							nearby.playSound(p.getLocation(), Sound.FIRE, 1.0F, 1.0F);
						}
					}
					// 40 ticks, about two seconds of burning on the target.
					e.getEntity().setFireTicks(40);
				}
			}
		}
	}

	@EventHandler
	public void bow(EntityShootBowEvent e) {
		Random r = new Random();

		int i = r.nextInt(100);

		if ((e.getEntity() instanceof Player)) {
			Player p = (Player) e.getEntity();

			Meta m = Meta.getMeta(p.getUniqueId());

			if ((i <= 25) && (m.getKit().equals(Kit.PYRO))) {
				// The arrow burns for 100 ticks, so it sets what it hits alight.
				e.getProjectile().setFireTicks(100);
			}
		}
	}

	@EventHandler
	public void onFallDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}

		Player player = (Player) e.getEntity();
		Meta meta = Meta.getMeta(player.getUniqueId());

		// AGILE players take no fall damage; the event still fires, only its damage becomes zero.
		if ((meta.getKit() == Kit.AGILE) && (e.getCause() == EntityDamageEvent.DamageCause.FALL)) {
			e.setDamage(0.0D);
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// Ores broken with build rights in survival or adventure mode skip vanilla drops: the
		// event is cancelled, the block set to air, and items and experience go straight into the
		// player.
		Block b = e.getBlock();

		Player p = e.getPlayer();

		Meta meta = Meta.getMeta(e.getPlayer().getUniqueId());

		Kit k = meta.getKit();

		set = WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation());

		if (plugin.getWorldGuard().canBuild(e.getPlayer(), e.getBlock())) {
			if ((p.getGameMode().equals(GameMode.ADVENTURE)) || (p.getGameMode().equals(GameMode.SURVIVAL))) {
				ItemStack stack1 = new ItemStack(Material.INK_SACK, 16);
				ItemStack stack2 = new ItemStack(Material.INK_SACK, 8);

				PlayerInventory inv = p.getInventory();

				MaterialData md = stack1.getData();
				md.setData((byte) 4);
				stack1.setData(md);
				stack2.setData(md);

				// SUPPLIER gets two items per ore, a fixed 12 experience for iron and gold and
				// twice the event's experience for the rest; other kits get one item and the
				// event's experience.
				if (k == Kit.SUPPLIER) {
					if (b.getType().equals(Material.IRON_ORE)) {
						e.setCancelled(true);
						// Once the block is air, the later type checks in this call all fail, so
						// one block triggers at most one branch.
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.IRON_INGOT, 2));
						p.giveExp(12);
					}

					if (b.getType().equals(Material.GOLD_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.GOLD_INGOT, 2));
						p.giveExp(12);
					}

					if (b.getType().equals(Material.EMERALD_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.EMERALD, 2));
						p.giveExp(e.getExpToDrop() * 2);
					}

					if (b.getType().equals(Material.DIAMOND_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.DIAMOND, 2));
						p.giveExp(e.getExpToDrop() * 2);
					}

					if (b.getType().equals(Material.COAL_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.COAL, 2));
						p.giveExp(e.getExpToDrop() * 2);
					}
				} else {
					if (b.getType().equals(Material.IRON_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.IRON_INGOT, 1));
						p.giveExp(e.getExpToDrop());
					}

					if (b.getType().equals(Material.GOLD_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.GOLD_INGOT, 1));
						p.giveExp(e.getExpToDrop());
					}

					if (b.getType().equals(Material.EMERALD_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.EMERALD, 1));
						p.giveExp(e.getExpToDrop());
					}

					if (b.getType().equals(Material.DIAMOND_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.DIAMOND, 1));
						p.giveExp(e.getExpToDrop());
					}

					if (b.getType().equals(Material.COAL_ORE)) {
						e.setCancelled(true);
						b.setType(Material.AIR);
						inv.addItem(new ItemStack(Material.COAL, 1));
						p.giveExp(e.getExpToDrop());
					}
				}
			}
		}
	}

	@EventHandler
	public void onGrapple(PlayerFishEvent e) {
		Player player = e.getPlayer();
		// Only rods whose display name contains Grapple act, and the pull fires only when the hook
		// lands in a solid block.
		Location hookLoc = e.getHook().getLocation();
		
		// A rod that was never named has no display name and returns here too.
		if (!player.getItemInHand().getItemMeta().hasDisplayName() || !player.getItemInHand().getItemMeta().getDisplayName().contains("Grapple")) {
			return;
		}
		player.getItemInHand().setDurability((short) -10);

		Meta m = Meta.getMeta(player.getUniqueId());
		
		m.hook = !m.hook;
		m.hook = true;

		if (m.hook == false) {
			return;
		}
		// Casting, bites and reeling in open air give no pull; only a hook stuck in the ground
		// does.
		if (e.getState() != PlayerFishEvent.State.IN_GROUND) {
			return;
		}

		Location playerLoc = player.getLocation();
		Material inType = hookLoc.getWorld().getBlockAt(hookLoc).getType();
		if ((inType == Material.WATER) || (inType == Material.LAVA)) {
			return;
		}

		// The player is lifted 0.1 blocks first, and distance and direction are measured from this
		// raised spot.
		playerLoc.setY(playerLoc.getY() + 0.1D);
		player.teleport(playerLoc);

		Vector diff = hookLoc.toVector().subtract(playerLoc.toVector());
		Vector vel = new Vector();

		double d = hookLoc.distance(playerLoc);

		// Horizontal axes get the unit direction scaled by 1 + 0.07·d, and the vertical adds
		// 0.04·d of lift: a hook 10 blocks away along x at the same height gives x = 1.7 and y =
		// 0.4.
		vel.setX((1.0D + 0.07D * d) * diff.getX() / d);
		vel.setY((1.0D + 0.03D * d) * diff.getY() / d + 0.04D * d);
		vel.setZ((1.0D + 0.07D * d) * diff.getZ() / d);
		player.setVelocity(vel);
		e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.STEP_STONE, 10.0F, 10.0F);
	}

	@EventHandler
	public void killedEnemy(EntityDeathEvent e) {
		if ((e.getEntity() instanceof Player)) {
			Player p = (Player) e.getEntity();

			if ((e.getEntity().getKiller() instanceof Player)) {
				Player p2 = e.getEntity().getKiller();

				Meta m1 = Meta.getMeta(p.getUniqueId());
				Meta m2 = Meta.getMeta(p2.getUniqueId());

				// Announces player kills with both kit enum names, in the form victim(ARCHER) was
				// killed by killer(PYRO).
				Bukkit.broadcastMessage(p.getName() + "(" + m1.getKit().name() + ")" + " was killed by " + p2.getName()
						+ "(" + m2.getKit().name() + ")");
			}
		}

		if ((e.getEntity().getKiller() instanceof Player)) {
			Player p = e.getEntity().getKiller();

			Meta meta = Meta.getMeta(p.getUniqueId());

			if ((!(e.getEntity() instanceof Player)) && (meta.getKit().equals(Kit.SUPPLIER))) {
				// A SUPPLIER who kills a non-player gets two cooked porkchops when the held item
				// has Fire Aspect, two raw ones otherwise, on top of the normal drops.
				if (p.getItemInHand().containsEnchantment(Enchantment.FIRE_ASPECT)) {
					p.getInventory().addItem(new ItemStack(Material.GRILLED_PORK, 2));
				} else
					p.getInventory().addItem(new ItemStack(Material.PORK, 2));
			}
		}
	}
}
