/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.plugin;

/** A plug-in package's entry point: registers its plug-ins. */
public interface IPluginInit {
	void registerPlugins(PluginManager pm);
}
