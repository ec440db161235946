package com.telvato.sdk;

import android.app.Activity;

import com.telvato.callback.CallbackListener;
import com.telvato.sdk.quick.TelvaToSDKQuick;
import com.telvato.utils.GameUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: the SDK started as a game starts it, callbacks recorded, logs read. */
public class TestGame {

	/** Drops the SDK state that outlives a test, then starts the SDK in a new game activity. */
	public static TelvaToSDK start() {
		ReflectionHelpers.setStaticField(GameUtils.class, "lastClickTime", -2000L);
		ReflectionHelpers.setStaticField(TelvaToSDK.class, "_instance", null);
		ReflectionHelpers.setStaticField(TelvaToSDKQuick.class, "instance", null);
		TelvaToSDK sdk = TelvaToSDK.getSDK(Robolectric.buildActivity(Activity.class).setup().get());
		sdk.onCreate();
		return sdk;
	}

	/** Moves the clock past the double-click window (Robolectric sets it back for each test). */
	public static void later() {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	public static class Calls<T> implements CallbackListener<T> {
		public final List<Integer> codes = new ArrayList<Integer>();
		public final List<T> data = new ArrayList<T>();

		public void callback(int code, T value) {
			codes.add(code);
			data.add(value);
		}
	}
}
