/*
 * Walks through a game's use of the SDK under Robolectric. It creates an activity, points
 * UnityPlayer at it, gets the configured channel SDK, then calls init, login, role reporting, pay,
 * logout and exit in that order, and finally confirms the exit dialog. It asserts nothing; the
 * printed lines are the outcome.
 */
package com.telvato.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.telvato.callback.CallbackListener;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.vo.OrderVo;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example: a game's own part, run under Robolectric by `mvn -B test -Dtest=GameExample`.
 * It prints each callback the SDK gives the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	private static <T> CallbackListener<T> print(final String call) {
		return new CallbackListener<T>() {
			public void callback(int code, T data) {
				// OrderVo has no toString of its own, so its id is printed instead.
				Object shown = data instanceof OrderVo ? "order " + ((OrderVo) data).getOrderId() : data;
				System.out.println(call + " -> code " + code + ", data \"" + shown + "\"");
			}
		};
	}

	@Test
	public void play() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;

		TelvaToSDK sdk = TelvaToSDK.getSDK(activity);
		System.out.println("SDK: " + sdk.getClass().getName() + ", channel " + sdk.getChannelType());
		sdk.onCreate();
		sdk.initialization(print("initialization"));
		sdk.login(print("login"));
		// Type 2 is the role report that TelvaToSDKTest shows logged as setGameRoleInfo true, and
		// that ManagerTest shows opening the plug-in dialog.
		sdk.setChannelStatistics("{\"type\":2,\"roleId\":1001,\"roleName\":\"Hero\",\"zoneId\":1,\"zoneName\":\"S1\",\"roleLevel\":1}");
		sdk.pay("", "1001", "Hero", "60", "60 gems", "6", 2, "note", print("pay"));
		sdk.logout();
		sdk.exit(print("exit"));
		// exit only shows a confirmation; the positive click followed by draining the main looper
		// is what finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("exit confirmed, activity finishing: " + activity.isFinishing());
	}
}
