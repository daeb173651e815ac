// The start: a stand-in host, in this folder, with WorldGuard, the plug-in and two players.
import com.fg.enhance.kits.Kit;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		PluginManager pm = server.getPluginManager();
		World world = new World();
		server.enable("WorldGuard", new WorldGuardPlugin());
		Player alex = server.join(new Player("Alex", new Location(world, 0, 64, 0)));
		Player bea = server.join(new Player("Bea", new Location(world, 2, 64, 0)));
		server.load();

		server.dispatch(alex, "kit");
		System.out.println("Alex runs /kit, sees \"" + alex.getOpenInventory().getTitle() + "\" and clicks Warrior");
		pm.callEvent(new InventoryClickEvent(alex, alex.getOpenInventory(), Kit.WARRIOR.ordinal()));
		System.out.println("Alex hits Bea for 5, which deals "
				+ pm.callEvent(new EntityDamageByEntityEvent(alex, bea, DamageCause.ENTITY_ATTACK, 5.0D)).getDamage());

		Block ore = world.getBlockAt(1, 63, 0);
		ore.setType(Material.IRON_ORE);
		pm.callEvent(new BlockBreakEvent(ore, alex, 0));
		System.out.println("Alex breaks an iron ore: the block is " + ore.getType() + ", Alex gets " + alex.getInventory().getItem(0));

		server.stop();
		System.out.println("The server stops and writes the kits to plugins/Enhance/config.yml");
		// Meta starts a Timer thread for each player, which would keep the process alive.
		System.exit(0);
	}
}
