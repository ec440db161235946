/*
 * Tests the notification service that the Unity game drives through static calls.
 * StartNotification records the id in a comma-separated list and the text in a preference file
 * named after the id, then starts PushService. A due entry is posted as a notification that opens
 * the game activity, and a newly created service reloads only future entries.
 */
package com.galbelix.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	private Activity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The started and stopped service intents are read from this activity's shadow below, so
		// it is registered as Unity's current activity before each test.
		UnityPlayer.currentActivity = game;
	}

	private static long now() {
		// Unix seconds, the unit these tests pass to StartNotification; for example, now() + 3600
		// is one hour ahead.
		return System.currentTimeMillis() / 1000;
	}

	/** Starts the notification as Unity does and runs the service with the intent it started. */
	private PushService start(String id, long time, String text) {
		PushService.StartNotification(id, time, text);
		Intent started = shadowOf(game).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		// Builds the service from the exact intent StartNotification produced and delivers one
		// start command to it.
		return Robolectric.buildService(PushService.class, started).create().startCommand(0, 1).get();
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void dueNotificationIsPostedAndOpensTheGame() throws InterruptedException {
		start("7", now() - 1, "Energy is full");
		assertEquals("7", prefs("NotifyIdList").getString("idList", ""));
		assertEquals("Energy is full", prefs("7").getString("Txt", ""));

		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = null;
		// The notification appears asynchronously, so this polls up to 50 times at 100 ms
		// intervals, about five seconds in all.
		for (int i = 0; i < 50 && posted == null; i++) {
			Thread.sleep(100);
			// Notification id 7 matches the string id "7" given to start.
			posted = shadowOf(manager).getNotification(7);
		}
		assertNotNull(posted);
		assertEquals("TelvaTo Game", shadowOf(posted).getContentTitle());
		assertEquals("Energy is full", shadowOf(posted).getContentText());
		assertEquals(game.getClass().getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pendingEntriesAreReloadedPastOnesDroppedAndIdsKeptOnce() {
		start("1", now() + 3600, "later");
		// Restarting id 1 replaces its text without adding a second copy of the id.
		start("1", now() + 3600, "later again");
		start("2", now() - 60, "past");
		// The past id 2 is still recorded in the list; only the reload drops it.
		assertEquals("1,2", prefs("NotifyIdList").getString("idList", ""));

		PushService again = Robolectric.buildService(PushService.class).create().get();
		Vector<NotifyInfo> pending = ReflectionHelpers.getField(again, "notifyList");
		// Only the future entry survives the reload, carrying its latest text.
		assertEquals(1, pending.size());
		assertEquals("later again", pending.get(0).Txt);
		// ClassName records the game activity that the notification will open.
		assertEquals(game.getClass().getName(), pending.get(0).ClassName);

		PushService.StopNotification();
		// StopNotification stops the service through the game activity.
		assertEquals(PushService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
	}
}
