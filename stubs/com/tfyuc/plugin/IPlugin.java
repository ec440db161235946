/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.plugin;

/** A plug-in that the channel SDK calls at its node. */
public interface IPlugin {
	void callPlugin(Object... args);
}
