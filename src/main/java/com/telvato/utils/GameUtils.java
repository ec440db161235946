/*
 * Static helpers shared by the SDK: converting between "k=v&k=v" strings and maps, reading the
 * channel properties raw resource, reflective class checks and static calls, a random device id
 * cached for the process, and a one-second click throttle. The two synchronized methods share the
 * class lock, and udid and lastClickTime live only in memory, so both start over when the process
 * restarts.
 */
package com.telvato.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.telvato.constant.TelvaToConstants;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class GameUtils
{
	private static final String TAG = "GameUtils";
	/** 两次点击的最短间隔(毫秒) */
	private static final long DOUBLE_CLICK_WINDOW = 1000;
	/**
	 * Starting one window in the past makes the first difference now + 1000, which is at least
	 * 1000 for any elapsedRealtime, so the first click is never a double click.
	 */
	private static long lastClickTime = -DOUBLE_CLICK_WINDOW;
	private static String udid;

	public static String mapToString(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		// Entries follow the map's iteration order, and keys and values are written as they are;
		// for example, {a=1, b=2} gives "a=1&b=2".
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return sb.toString();
	}

	/** 读取 res/raw/channel.properties, 没有时返回空的 Properties */
	public static Properties loadProperties(Context context) {
		Properties prop = new Properties();
		// getIdentifier returns 0 when no raw resource has that name, and the empty Properties is
		// then returned.
		int id = context.getResources().getIdentifier(TelvaToConstants.CHANNEL_FILE, "raw", context.getPackageName());
		if (id == 0)
			return prop;
		try {
			InputStream in = context.getResources().openRawResource(id);
			prop.load(in);
			in.close();
		} catch (Exception e) {
			Log.e(TAG, "load " + TelvaToConstants.CHANNEL_FILE + " failed", e);
		}
		return prop;
	}

	public static boolean classIsExist(String className) {
		if (className == null)
			return false;
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * Unlike the overload below, this form passes every reflection failure on to the caller.
	 */
	public static Object invokeStaticMethod(String className, String methodName) throws Exception {
		return Class.forName(className).getMethod(methodName).invoke(null);
	}

	public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>... types) {
		try {
			// Failures in lookup or access, or inside the invoked method, are logged and become
			// null, so null also comes back from a void method or one that returned null.
			return Class.forName(className).getMethod(methodName, types).invoke(null, args);
		} catch (Exception e) {
			Log.e(TAG, "invoke " + className + "." + methodName + " failed", e);
			return null;
		}
	}

	/** "a=1&b=2" 转为 Map */
	public static Map<String, String> getURLParams(String param) {
		Map<String, String> map = new HashMap<String, String>();
		if (isEmpty(param))
			return map;
		for (String pair : param.split("&")) {
			// Limit 2 splits at the first '=' only: "b=x=y" gives key b and value "x=y". A pair
			// with no '=' maps to "", and a repeated key keeps its last value.
			String[] kv = pair.split("=", 2);
			map.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		return map;
	}

	/**
	 * The id is generated on the first call and cached; synchronizing means two first calls cannot
	 * create different ids.
	 */
	public static synchronized String getUDID() {
		if (udid == null)
			udid = UUID.randomUUID().toString();
		return udid;
	}

	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		// Example: clicks at 5000 and 5600 ms. The second is within 1000 ms, so it returns true
		// without updating lastClickTime, and the window keeps counting from the last accepted
		// click.
		if (now - lastClickTime < DOUBLE_CLICK_WINDOW)
			return true;
		lastClickTime = now;
		return false;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
