/*
 * Plugin entry point that registers a SetGameRolePlugin under the SET_GAME_ROLE key when the
 * manager initializes plugins.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.tfyuc.plugin.IPluginInit;
import com.tfyuc.plugin.PluginManager;
import com.tfyuc.plugin.PluginNode;

public class Manager implements IPluginInit {

	@Override
	public void registerPlugins(PluginManager pm) {
		Log.d(TAG, "registerPlugins");

		pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());

	}

	public static final String TAG = "plugin.qkfx";

}
