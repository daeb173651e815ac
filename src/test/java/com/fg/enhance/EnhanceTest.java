/*
 * Runs the plug-in end to end: each test builds a new Server in a temporary folder, enables
 * WorldGuard, joins Alex at x 0 and Bea at x 2, then loads the plug-in named in plugin.yml. Tests
 * fire events through the plugin manager and read results from players, blocks, inventories,
 * broadcasts and the saved config.
 */
package com.fg.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fg.enhance.kits.Kit;
import com.fg.enhance.meta.Meta;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server with WorldGuard and two players; no handler may throw.
 */
public class EnhanceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	/**
	 * The one World: ProtectedRegion.contains compares worlds by identity, so all locations must
	 * use this instance.
	 */
	private World world = new World();
	private WorldGuardPlugin worldGuard;
	private Player alex, bea;

	@Before
	public void start() throws Exception {
		// A new Server also replaces Bukkit.server, so a second start() within a test makes
		// Bukkit's static calls reach the new Server.
		server = new Server(folder.getRoot());
		worldGuard = server.enable("WorldGuard", new WorldGuardPlugin());
		alex = server.join(new Player("Alex", new Location(world, 0, 64, 0)));
		bea = server.join(new Player("Bea", new Location(world, 2, 64, 0)));
		server.load();
	}

	/**
	 * Meta's tables are static and outlive a Server; clearing them keeps kits and cooldowns from
	 * reaching the next test.
	 */
	@After
	public void forget() {
		assertTrue(server.getPluginManager().errors.isEmpty());
		Meta.metaTable.clear();
		Meta.cooldowns.clear();
	}

	private <T extends Event> T call(T event) {
		return server.getPluginManager().callEvent(event);
	}

	private static Kit kit(Player p) {
		return Meta.getMeta(p.getUniqueId()).getKit();
	}

	private static void setKit(Player p, Kit k) {
		Meta.getMeta(p.getUniqueId()).setKit(k);
	}

	/**
	 * stop() must write each known player's kit by name into plugins/Enhance/config.yml, Bea's as
	 * None, and a restart after forget() must read Alex's Pyro back from it.
	 */
	@Test
	public void disableWritesKitsToDataFolderAndEnableRestoresThem() throws Exception {
		for (String command : new String[] { "kit", "enhance", "heal" })
			assertNotNull(server.commands.get(command).getExecutor());
		setKit(alex, Kit.PYRO);
		server.stop();

		FileConfiguration config = new FileConfiguration();
		config.load(new File(folder.getRoot(), "plugins/Enhance/config.yml"));
		assertEquals("Pyro", config.getString("players." + alex.getUniqueId() + ".kit"));
		assertEquals("None", config.getString("players." + bea.getUniqueId() + ".kit"));
		assertFalse(new File("config.yml").exists());

		forget();
		start();
		assertEquals(Kit.PYRO, kit(alex));
	}

	@Test
	public void kitOpensSelectorAndClickingAnIconChoosesThatKit() {
		assertTrue(server.dispatch(alex, "kit"));
		Inventory selector = alex.getOpenInventory();
		assertEquals("Current kit: None", selector.getTitle());
		// Eight kits fit the nine slots, each at its ordinal, so Pyro (ordinal 5) is in slot 5.
		assertEquals(9, selector.getSize());
		for (Kit k : Kit.values())
			assertEquals(k.getName(), selector.getItem(k.ordinal()).getItemMeta().getDisplayName());

		// Cancelled so the icon stays; the selector closes and the next /kit title shows Pyro.
		assertTrue(call(new InventoryClickEvent(alex, selector, Kit.PYRO.ordinal())).isCancelled());
		assertEquals(Kit.PYRO, kit(alex));
		assertNull(alex.getOpenInventory());
		server.dispatch(alex, "kit");
		assertEquals("Current kit: Pyro", alex.getOpenInventory().getTitle());
	}

	@Test
	public void consoleIsNotAPlayer() {
		server.dispatch(server.console, "kit");
		server.dispatch(server.console, "heal");
		assertEquals(Arrays.asList("You are not a player", "You are not a player"), server.consoleMessages);
	}

	@Test
	public void healFillsHealth() {
		alex.setHealth(5.0D);
		server.dispatch(alex, "heal");
		assertEquals(20.0D, alex.getHealth(), 0.0D);
	}

	@Test
	public void enhanceResetClearsKitsAndOtherwiseSendsUsage() {
		// Kept so that the Timer of the Meta held before the reset can be checked afterwards.
		Meta before = Meta.getMeta(alex.getUniqueId());
		before.setKit(Kit.PYRO);
		assertTrue(server.dispatch(alex, "enhance reset"));
		assertEquals(Kit.NONE, kit(alex));
		// With a null task, a cancelled java.util.Timer throws IllegalStateException before
		// touching it while a live one throws NullPointerException, so this proves the old Timer
		// was cancelled.
		assertThrows(IllegalStateException.class, () -> before.timer.schedule(null, 0));

		// With no reset argument the executor returns false and Bea gets the usage from
		// plugin.yml.
		assertFalse(server.dispatch(bea, "enhance"));
		assertEquals(Arrays.asList("/enhance reset"), bea.messages);
	}

	@Test
	public void soulboundItemsStayThroughDeath() {
		ItemStack soulbound = new ItemStack(Material.IRON_SWORD, 1), plain = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta meta = soulbound.getItemMeta();
		meta.setLore(Arrays.asList("Soulbound"));
		soulbound.setItemMeta(meta);
		List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(soulbound, plain));

		call(new PlayerDeathEvent(alex, drops));
		assertEquals(Arrays.asList(plain), drops);
		call(new PlayerRespawnEvent(alex));
		assertEquals(soulbound, alex.getInventory().getItem(0));
	}

	// Kit abilities and the cooldown.

	private double hit(Entity damager, Entity target) {
		return call(new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK, 5.0D)).getDamage();
	}

	/** Repeats the event until its 26-in-100 chance shows. */
	private void until(BooleanSupplier shown, Runnable event) {
		// 500 tries at 26 in 100: all failing has a chance of 0.74^500, about 1 in 10^65.
		for (int i = 0; i < 500 && !shown.getAsBoolean(); i++)
			event.run();
		assertTrue(shown.getAsBoolean());
	}

	@Test
	public void combatAbilities() {
		setKit(alex, Kit.WARRIOR);
		// Warrior turns 5 into 6; an arrow that Alex shoots as Archer also gives 6.
		assertEquals(6.0D, hit(alex, bea), 0.0D);
		setKit(alex, Kit.ARCHER);
		Arrow arrow = new Arrow(alex.getLocation(), alex);
		assertEquals(6.0D, hit(arrow, bea), 0.0D);

		setKit(alex, Kit.LEECH);
		alex.setHealth(10.0D);
		// Leech may lift Alex from 10 to 11 on a hit; Pyro may burn Bea for 40 ticks and a shot
		// arrow for 100.
		until(() -> alex.getHealth() == 11.0D, () -> hit(alex, bea));
		setKit(alex, Kit.PYRO);
		until(() -> bea.getFireTicks() == 40, () -> hit(alex, bea));
		until(() -> arrow.getFireTicks() == 100, () -> call(new EntityShootBowEvent(alex, arrow)));

		setKit(bea, Kit.HEAVY);
		hit(alex, bea);
		assertTrue(alex.sounds.contains(Sound.ANVIL_LAND));
	}

	private ProtectedRegion region() {
		// From (-5,0,-5) to (5,255,5): it holds both players and the ore spot (1,63,0).
		ProtectedRegion region = new ProtectedRegion(new Location(world, -5, 0, -5), new Location(world, 5, 255, 5));
		worldGuard.getRegionManager(world).addRegion(region);
		return region;
	}

	@Test
	public void noKitEffectsForPlayersWherePvpIsDenied() {
		// With PVP denied, Warrior's bonus is not applied and the hit stays 5.
		region().flags.put(DefaultFlag.PVP, StateFlag.State.DENY);
		setKit(alex, Kit.WARRIOR);
		assertEquals(5.0D, hit(alex, bea), 0.0D);
	}

	@Test
	public void agileTakesNoFallDamage() {
		setKit(alex, Kit.AGILE);
		assertEquals(0.0D, call(new EntityDamageEvent(alex, DamageCause.FALL, 4.0D)).getDamage(), 0.0D);
		assertEquals(4.0D, call(new EntityDamageEvent(bea, DamageCause.FALL, 4.0D)).getDamage(), 0.0D);
	}

	private String mine(Player p, Material ore, int exp) {
		Block block = world.getBlockAt(1, 63, 0);
		block.setType(ore);
		boolean cancelled = call(new BlockBreakEvent(block, p, exp)).isCancelled();
		// One string of the cancelled flag, the block type after, slot 0 and total experience, so
		// each case is a single compare.
		return cancelled + " " + block.getType() + " " + p.getInventory().getItem(0) + " " + p.getTotalExperience();
	}

	@Test
	public void oresAreSmeltedTwiceForSupplierAndOnceForOthers() {
		setKit(alex, Kit.SUPPLIER);
		// Alex as Supplier: break cancelled, ore turned to air, 2 ingots and 12 experience though
		// the event carried 0; Bea gets 1 diamond and the event's 5.
		assertEquals("true AIR 2 IRON_INGOT 12", mine(alex, Material.IRON_ORE, 0));
		assertEquals("true AIR 1 DIAMOND 5", mine(bea, Material.DIAMOND_ORE, 5));
	}

	@Test
	public void oresStayInRegionsOfOthers() {
		region().members.add(bea.getUniqueId());
		// Only Bea is a member: Alex's break is not cancelled, the ore stays and he gets nothing.
		assertEquals("false IRON_ORE null 0", mine(alex, Material.IRON_ORE, 0));
	}

	private double fish(Player p, String rodName, Material hookIn) {
		ItemStack rod = new ItemStack(Material.FISHING_ROD, 1);
		ItemMeta meta = rod.getItemMeta();
		meta.setDisplayName(rodName);
		rod.setItemMeta(meta);
		p.getInventory().addItem(rod);
		world.getBlockAt(10, 64, 0).setType(hookIn);
		// The hook stands at the centre of block (10,64,0), where hookIn was set.
		call(new PlayerFishEvent(p, new Entity(new Location(world, 10.5D, 64.5D, 0.5D)), PlayerFishEvent.State.IN_GROUND));
		return p.getVelocity().getX();
	}

	@Test
	public void grapplePullsTowardHookInGround() {
		// Pulled from x 0 toward x 10.5, Alex's X velocity is about 1.73 and he is lifted 0.1 to y
		// 64.1.
		assertEquals(1.73D, fish(alex, "Grapple", Material.STONE), 0.01D);
		assertEquals(64.1D, alex.getLocation().getY(), 1e-9);
	}

	@Test
	public void grappleDoesNotPullFromWaterOrWithPlainRod() {
		// Water under the hook or a rod not named Grapple gives no pull.
		assertEquals(0.0D, fish(alex, "Grapple", Material.WATER), 0.0D);
		assertEquals(0.0D, fish(bea, null, Material.STONE), 0.0D);
	}

	@Test
	public void killsAreBroadcastAndSupplierGetsPork() {
		setKit(alex, Kit.SUPPLIER);
		bea.killer = alex;
		call(new PlayerDeathEvent(bea, new ArrayList<ItemStack>()));
		// Each player is named with the kit's enum name, NONE for Bea.
		assertEquals("[Bea(NONE) was killed by Alex(SUPPLIER)]", server.broadcasts.toString());

		// First pig: 2 PORK in slot 0; with Fire Aspect on that stack, the second pig gives 2
		// GRILLED_PORK.
		LivingEntity pig = new LivingEntity(bea.getLocation());
		pig.killer = alex;
		call(new EntityDeathEvent(pig, new ArrayList<ItemStack>()));
		alex.getInventory().getItem(0).addEnchantment(Enchantment.FIRE_ASPECT, 1);
		call(new EntityDeathEvent(pig, new ArrayList<ItemStack>()));
		assertEquals("2 PORK 2 GRILLED_PORK", alex.getInventory().getItem(0) + " " + alex.getInventory().getItem(1));
	}

	@Test
	public void agileCooldownStartsAtSevenAndDropsEachSecond() throws Exception {
		setKit(alex, Kit.AGILE);
		// start() re-enables while Alex is Agile; at tick 19 the cooldown still reads 7, and the
		// 20th tick, one second, makes it 6.
		start();
		server.tick(19);
		assertEquals(7, Meta.getMeta(alex.getUniqueId()).getCoolDown(alex.getUniqueId()));
		server.tick(1);
		assertEquals(6, Meta.getMeta(alex.getUniqueId()).getCoolDown(alex.getUniqueId()));
	}
}
