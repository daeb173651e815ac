// Stand-in for a Bukkit server, run in a folder.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final LinkedHashMap<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long ticks;
	public final List<Player> online = new ArrayList<Player>();
	public final Set<Player> known = new LinkedHashSet<Player>();
	public final HashMap<String, Command> commands = new HashMap<String, Command>();
	public final List<String> broadcasts = new ArrayList<String>();
	public final List<String> consoleMessages = new ArrayList<String>();
	public final CommandSender console = m -> {
		System.out.println("[console] " + m);
		consoleMessages.add(m);
	};

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Adds the player to online and known without firing a join event; Bukkit fires
	 * PlayerJoinEvent.
	 */
	public Player join(Player player) {
		online.add(player);
		known.add(player);
		return player;
	}

	/** Loads and enables the plug-in of the plugin.yml on the class path. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws Exception {
		Map<String, Object> yml;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			yml = new Yaml().load(in);
		}
		Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) yml.get("commands");

		for (String name : cmds.keySet())
			commands.put(name, new Command(cmds.get(name).get("usage")));
		return enable((String) yml.get("name"), (JavaPlugin) Class.forName((String) yml.get("main")).newInstance());
	}

	public <T extends JavaPlugin> T enable(String name, T plugin) {
		plugin.init(this, new File(folder, "plugins/" + name));
		pluginManager.plugins.put(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (Plugin plugin : pluginManager.plugins.values())
			plugin.onDisable();
		tasks.clear();
	}

	/** Where the executor returns false, the sender gets the usage. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		// An unknown command name throws NullPointerException here; Bukkit's dispatchCommand
		// returns false instead.
		boolean done = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));

		if (!done && command.getUsage() != null)
			sender.sendMessage(command.getUsage());
		return done;
	}

	/**
	 * A delay of 0 never runs here, since tick only matches later ticks; Bukkit runs it on the
	 * next tick.
	 */
	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] { ticks + delay, period });
	}

	/** Advances n ticks, 20 to a second. */
	public void tick(int n) {
		for (; n > 0; n--) {
			ticks++;
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
				if (task.getValue()[0] == ticks) {
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
			}
		}
	}
}
