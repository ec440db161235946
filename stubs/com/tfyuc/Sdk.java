/* Stand-in for the channel SDK (com.tfyuc): sign-in and billing are not rebuilt here. */
package com.tfyuc;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** Init, exit and the activity's lifecycle, each logged under the tag "tfyuc". */
public class Sdk {
	static final String TAG = "tfyuc";
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/** Inits when both the app id and the app key are given, and refuses otherwise. */
	public void init(Activity activity, String appId, String appKey) {
		Log.d(TAG, "init appId=" + appId);
		if (appId == null || appId.length() == 0 || appKey == null || appKey.length() == 0)
			Platform.getInstance().getInitNotifier().onFailed("app.id and app.key are required", "");
		else
			Platform.getInstance().getInitNotifier().onSuccess();
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		Platform.getInstance().getExitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
