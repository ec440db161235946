/*
 * Schedules local notifications for a Unity game through a background service that polls once a
 * second. StartNotification sends an id, text, epoch-second time and the current Unity activity's
 * class name in an intent. onStart saves them to shared preferences (a comma-separated id list
 * plus one preferences file per id), queues them in notifyList, and starts the single polling
 * thread on its first call. onCreate rebuilds notifyList from those preferences when the service
 * is created again. The poller removes due entries and posts them, and onDestroy wipes the id list
 * and ends the process.
 */
package com.galbelix.android.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class PushService extends Service {

	/**
	 * 
	 * @param Id
	 * @param notifyTime  格林威治时间（1970-1-1 0:0:0:0开始到Date现在的时间差值秒）
	 * @param Txt
	 */
	static public void StartNotification(String Id, long notifyTime,
			String Txt) {
		// A Unity activity must be current; its class name is sent so the posted notification can
		// reopen that activity.
		Activity UnityActivity = UnityPlayer.currentActivity;
		Intent intent = new Intent(UnityActivity, PushService.class);
		intent.putExtra("Id", Id);
		intent.putExtra("NotifyTime", notifyTime);
		intent.putExtra("Txt", Txt);
		intent.putExtra("MainActivityClassName", UnityActivity.getClass()
				.getName());
		// If the service is not running yet, startService creates it first, so onCreate runs
		// before onStart on the first call.
		UnityActivity.startService(intent);
		Log.e("push_service", "startService");
	}

	static public void StopNotification() {
		try {
			Intent intent = new Intent(UnityPlayer.currentActivity,
					PushService.class);
			// Stopping the service runs onDestroy, which clears the saved id list and exits the
			// process.
			UnityPlayer.currentActivity.stopService(intent);
			Log.e("push_service", "StopService");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		Log.e("push_service", "onBind");
		return null;
	}

	private Thread thread;
	/**
	 * Shared by onStart on the main thread and the polling thread; Vector synchronizes each single
	 * call, but not a whole loop over it.
	 */
	private final Vector<NotifyInfo> notifyList = new Vector<NotifyInfo>();

	@Override
	public void onCreate() {
		super.onCreate();

		notifyList.clear();
		Context context = getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences("NotifyIdList",
				Context.MODE_PRIVATE);
		// get IdList
		String IdListStr = sp.getString("idList", "");
		// Written by onStart; every restored entry shares this one activity name, the last one
		// saved.
		String unityMainName = sp.getString("unityMainActivityName", "");
		Log.e("push_service", "push_service onCreate");
		Log.e("push_service", "get IdListStr：" + IdListStr);
		
		// Past-due entries are skipped here but stay in the saved id list; for example, at
		// now=1000 with saved times 900 and 1200, only the 1200 entry is queued.
		if (!IdListStr.equals("")) {
			String[] StringList = IdListStr.split(",");
			List<String> IdList = new ArrayList<String>();
			Collections.addAll(IdList, StringList);
			for (int i = 0; i < IdList.size(); i++) {
				String id = IdList.get(i);
				SharedPreferences sp1 = context.getSharedPreferences(id,
						Context.MODE_PRIVATE);
				long notifyTime = sp1.getLong("NotifyTime", 0);
				String Txt = sp1.getString("Txt", "");
				Log.e("push_service", "get------- Id:" + id + " notifyTime:"
						+ notifyTime + " Txt:" + Txt);
				long currentTime = (System.currentTimeMillis() / 1000);
				if (currentTime < notifyTime) {
					NotifyInfo info = new NotifyInfo();
					info.Id = id;
					info.NotifyTime = notifyTime;
					info.Txt = Txt;
					info.ClassName = unityMainName;
					notifyList.add(info);
				}
			}
		}
	}

	// when service process
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		final Context context = getApplicationContext();
		Log.e("push_service", "push_service start");
		// A null intent adds nothing and only makes sure the poller is running.
		if (intent != null) {
			String Id = intent.getStringExtra("Id");
			long notifyTime = intent.getLongExtra("NotifyTime", 0);
			String Txt = intent.getStringExtra("Txt");
			String MainActivityClassName = intent
					.getStringExtra("MainActivityClassName");
			Log.e("push_service", "Id:" + Id + " notifyTime:" + notifyTime
					+ " Txt:" + Txt);
			SharedPreferences sp = context.getSharedPreferences("NotifyIdList",
					Context.MODE_PRIVATE);
			String IdListStr = sp.getString("idList", "");
			List<String> IdList = null;
			if (IdListStr.equals("")) {
				IdList = new ArrayList<String>();
			} else {
				String[] StringList = IdListStr.split(",");
				IdList = new ArrayList<String>();
				Collections.addAll(IdList, StringList);
			}
			// Keeps the saved list free of duplicates: with "3,7" and Id 7 it stays "3,7", with Id
			// 9 it becomes "3,7,9". notifyList below still gets a new entry in both cases.
			if (IdList.indexOf(Id) == -1) {
				IdList.add(Id);
			}
			// Rebuilds the joined string so that there is no leading or trailing comma.
			IdListStr = "";
			for (int i = 0; i < IdList.size(); i++) {
				String id = IdList.get(i);
				if (i == 0) {
					IdListStr += id;
				} else {
					IdListStr += "," + id;
				}
			}
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("idList", IdListStr);
			Log.e("push_service", "put idList:" + IdListStr);
			editor.putString("unityMainActivityName", MainActivityClassName);
			Log.e("push_service", "save unityMainActivityName:"
					+ MainActivityClassName);
			editor.commit();
			// save new notification
			SharedPreferences sp1 = context.getSharedPreferences(Id,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sp1.edit();
			editor1.putLong("NotifyTime", notifyTime);
			editor1.putString("Txt", Txt);
			editor1.commit();

			NotifyInfo info = new NotifyInfo();
			info.Id = Id;
			info.NotifyTime = notifyTime;
			info.Txt = Txt;
			info.ClassName = MainActivityClassName;
			notifyList.add(info);
		}
		// The field is never reset, so only one poller is started per service instance; onStart
		// runs on the main thread, so two calls cannot both pass this check.
		if (thread == null) {
			thread = new Thread(new Runnable() {

				public void run() {
					notificationServer(context);

				}

			});
			thread.start();
		}
	}

	// polls once a second and posts every notification whose time has passed
	private void notificationServer(final Context context) {
		while (true) {
			try {
				// Sleeping comes before the check, so the earliest post is about one second after
				// scheduling.
				Thread.sleep(1000);
				// Walking backwards lets remove(i) run without shifting entries that are still to
				// be visited.
				for (int i = notifyList.size() - 1; i >= 0; i--) {
					NotifyInfo info = notifyList.get(i);

					long currentTime = (System.currentTimeMillis() / 1000);
					Log.e("NotifyTime", "currentTime: " + currentTime
							+ "  NotifyTime:" + info.NotifyTime + " ClassName:"
							+ info.ClassName);
					// The check is strict: a NotifyTime of 1000 fires on the first poll where the
					// current second is 1001 or later.
					if (currentTime > info.NotifyTime) {
						// The entry is removed before posting, so if its class cannot be found it
						// is logged and dropped, not retried.
						this.notifyList.remove(i);

						// start notification.
						try {
							Class<?> unityClassActivity = Class
									.forName(info.ClassName);
							NotificationManager mNotificationManager = (NotificationManager) this
									.getSystemService(NOTIFICATION_SERVICE);
							Intent notificationIntent = new Intent(context,
									unityClassActivity);
							// Request code 0 and flags 0 for every entry, all targeting the same
							// activity class.
							PendingIntent contentIntent = PendingIntent
									.getActivity(context, 0, notificationIntent,
											0);
							Notification.Builder builder = new Notification.Builder(
									context);
							builder.setContentIntent(contentIntent)
									// 设置PendingIntent
									.setWhen(System.currentTimeMillis())
									// 设置该通知发生的时间
									.setAutoCancel(true)
									// 设置这个标志当用户单击面板就可以让通知将自动取消
									.setContentTitle(getApplicationName())
									// 设置下拉列表里的标题
									.setContentText(info.Txt);// 设置上下文内容

							Resources res = context.getResources();
							Log.e("getPackageName", context.getPackageName());
							// The icon is resolved by the drawable name "app_icon" in this
							// package; getIdentifier returns 0 if that name is missing.
							int resId = res.getIdentifier("app_icon",
									"drawable", context.getPackageName());
							builder.setSmallIcon(resId);
							builder.setSound(RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
							// 设置声音
							builder.setVibrate(new long[] { 1000, 1000 });
							// 设置震动
							builder.setLights(0xff00ff00, 3000, 3000);
							// 闪光灯光的颜色(绿色)闪光的频率长度(3秒)熄灭的频率长度(3秒)

							// 调用build来生成Notification对象。
							Notification notification = builder.build();

							if (notification != null) {
								Log.e("notifacation", "notifacation is ok");
								Log.e("notifyList size", "notifyList size:"
										+ this.notifyList.size() + "Class:"
										+ unityClassActivity);
								// The notification id is Id parsed as an int, so Id must be
								// numeric, and a later post with the same Id replaces the one
								// shown.
								mNotificationManager.notify(
										Integer.parseInt(info.Id), notification);
							}
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

					}
				}
			} catch (InterruptedException te) {
				// An interruption is only logged, and polling goes on in the loop.
				te.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		// 删除idList
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"NotifyIdList", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("idList", "");
		Log.e("push_service", "Clear----- idList:");
		editor.commit();
		notifyList.clear();

		// Ending the process also ends the polling thread, which has no other exit path.
		System.exit(0);
		super.onDestroy();
		Log.e("push_service", "push_service destroy-----------------");
	}

	/**
	 * The app's label is used as the notification title.
	 */
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}
}
