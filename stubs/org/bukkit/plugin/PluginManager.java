// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	public final LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	public final List<Exception> errors = new ArrayList<Exception>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Ignores the plugin and priorities; handlers run in registration order.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class))
				handlers.add(new Object[] { listener, m });
	}

	/**
	 * Returns the event, unlike Bukkit's void.
	 */
	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : handlers) {
			Method m = (Method) handler[1];

			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(handler[0], event);
				} catch (Exception e) {
					e.printStackTrace();
					errors.add(e);
				}
			}
		}
		return event;
	}
}
