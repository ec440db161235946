package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.tfyuc.plugin.IPlugin;

/**
 * Runs when the game's role is set: the channel SDK calls it with (activity, role info, isCreateRole).
 * Shows the plug-in's AlertDialog on the UI thread.
 */
public class SetGameRolePlugin implements IPlugin {

	@Override
	public void callPlugin(Object... args) {
		Log.d(Manager.TAG, "SetGameRolePlugin");
		final Activity activity = (Activity) args[0];
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog(activity).show();
			}
		});
	}
}
