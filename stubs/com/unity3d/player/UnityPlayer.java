/* Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here. */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/** Logs the message under the tag "Unity" in place of handing it to the game object. */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("Unity", gameObject + "." + method + ": " + message);
	}
}
