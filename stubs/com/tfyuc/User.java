/* Stand-in for the channel SDK (com.tfyuc): sign-in and billing are not rebuilt here. */
package com.tfyuc;

import android.app.Activity;
import android.util.Log;

import com.tfyuc.entity.GameRoleInfo;
import com.tfyuc.entity.UserInfo;
import com.tfyuc.plugin.PluginManager;
import com.tfyuc.plugin.PluginNode;

import java.util.UUID;

public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	/** Signs in a guest with a fresh token. */
	public void login(Activity activity) {
		Log.d(Sdk.TAG, "login");
		Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo("guest", UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		Log.d(Sdk.TAG, "logout");
		Platform.getInstance().getLogoutNotifier().onSuccess();
	}

	/** Logs the role and calls the plug-ins registered for SET_GAME_ROLE. */
	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
		Log.d(Sdk.TAG, "setGameRoleInfo " + isCreateRole + " " + info);
		PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, info, isCreateRole);
	}
}
