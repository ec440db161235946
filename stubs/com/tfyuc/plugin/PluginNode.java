/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.plugin;

public class PluginNode {
	public static final String SET_GAME_ROLE = "setGameRole";
}
