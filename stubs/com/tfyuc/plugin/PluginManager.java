/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
	private static final PluginManager instance = new PluginManager();
	private final Map<String, List<IPlugin>> plugins = new HashMap<String, List<IPlugin>>();

	public static PluginManager getInstance() {
		return instance;
	}

	public synchronized void registerPlugin(String node, IPlugin plugin) {
		if (!plugins.containsKey(node))
			plugins.put(node, new ArrayList<IPlugin>());
		plugins.get(node).add(plugin);
	}

	/** Calls every plug-in registered at the node with the given arguments. */
	public synchronized void callPlugin(String node, Object... args) {
		if (plugins.containsKey(node))
			for (IPlugin plugin : plugins.get(node))
				plugin.callPlugin(args);
	}
}
