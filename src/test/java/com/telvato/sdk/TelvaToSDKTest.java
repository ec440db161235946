/*
 * Tests the SDK facade end to end against the quick channel, observing channel calls through the
 * "tfyuc" log and driving results through Platform's notifiers. It covers bootstrapping from
 * configuration, by class name and with a wrong argument; init before and after the channel is
 * ready; login codes and account switching; pay from a map, from positional arguments and from a
 * query string, with missing fields filled in and empty or rapid repeat orders dropped; role
 * reports by type, including the friend list; the exit dialog; and ext data, lifecycle forwarding,
 * the device id and the browser. Callback codes are collected by Calls and compared as lists.
 */
package com.telvato.sdk;

import static com.telvato.sdk.TestGame.later;
import static com.telvato.sdk.TestGame.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.telvato.sdk.TestGame.Calls;
import com.telvato.sdk.quick.TelvaToSDKQuick;
import com.telvato.vo.OrderVo;
import com.tfyuc.Platform;
import com.tfyuc.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TelvaToSDKTest {

	/**
	 * A type 1 role in zone 3; startWithRole reports it so that pay can fill in the server and
	 * role fields.
	 */
	private static final String ROLE = "{\"type\":1,\"roleId\":7,\"roleName\":\"Hero\",\"zoneId\":3,\"roleLevel\":12}";

	private static String lastChannelLog() {
		List<String> logs = logs("tfyuc");
		// Gives an empty string rather than an exception when the channel has logged nothing.
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1);
	}

	private static TelvaToSDK startWithRole() {
		TelvaToSDK sdk = TestGame.start();
		sdk.setChannelStatistics(ROLE);
		later();
		return sdk;
	}

	@Test
	public void bootstrapCreatesTheConfiguredChannelSdk() {
		TelvaToSDK sdk = TestGame.start();
		// The configured channel is quick, so the facade instance is the quick subclass.
		assertSame(TelvaToSDKQuick.class, sdk.getClass());
		assertEquals("quick", sdk.getChannelType());
		assertEquals("http://localhost:8080/notify", sdk.getNotifyurl());
		assertEquals("http://localhost:8080/order", sdk.getOrderurl());
	}

	@Test
	public void bootstrapByClassNameAndWithAWrongArgument() {
		// Clearing the singleton makes getSDK build a new one; an Integer is neither accepted
		// argument kind, so null comes back.
		ReflectionHelpers.setStaticField(TelvaToSDK.class, "_instance", null);
		assertNull(TelvaToSDK.getSDK(42));
		assertSame(TelvaToSDK.class, TelvaToSDK.getSDK("com.telvato.sdk.TelvaToSDK").getClass());
	}

	@Test
	public void initAnswersWhetherCalledBeforeOrAfterTheChannel() {
		TelvaToSDK sdk = TestGame.start();
		Calls<String> after = new Calls<String>();
		sdk.initialization(after);
		// Init after the channel is ready answers 0 at once.
		assertEquals("[0]", after.codes.toString());

		// Clearing the quick singleton gives an SDK whose channel is not yet created, so its init
		// answer waits until onCreate.
		ReflectionHelpers.setStaticField(TelvaToSDKQuick.class, "instance", null);
		sdk = TelvaToSDKQuick.getInstance();
		Calls<String> before = new Calls<String>();
		sdk.initialization(before);
		assertTrue(before.codes.isEmpty());
		sdk.onCreate();
		assertEquals("[0]", before.codes.toString());

		// A later init failure reports 1 to the same listener and leaves the SDK not inited.
		Platform.getInstance().getInitNotifier().onFailed("refused", "");
		assertEquals("[0, 1]", before.codes.toString());
		assertFalse(sdk.isInited());
	}

	@Test
	public void loginLogoutAndSwitchOfAccount() {
		TelvaToSDK sdk = TestGame.start();
		Calls<String> calls = new Calls<String>();
		sdk.login(calls);
		assertEquals(0, (int) calls.codes.get(0));
		// Login data has the form user###token###0; here the user is a guest and the token is a
		// UUID.
		assertTrue(calls.data.get(0), calls.data.get(0).matches("guest###[0-9a-f-]{36}###0"));

		Platform.getInstance().getLoginNotifier().onCancel();
		Platform.getInstance().getLoginNotifier().onFailed("failed", "");
		// Codes: 0 for success, 2 for cancel and 3 for failure; logout then sends 4.
		assertEquals("[0, 2, 3]", calls.codes.toString());
		sdk.logout();
		assertEquals(Integer.valueOf(4), calls.codes.get(calls.codes.size() - 1));

		calls.codes.clear();
		Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
		sdk.login(calls);
		// After a switch, the codes show a logout (4) followed by success (0) with the switched
		// user.
		assertEquals("[4, 0]", calls.codes.toString());
		assertEquals("u2###t2###0", calls.data.get(calls.data.size() - 1));
		// That login is answered without a channel login; only the following login reaches the
		// channel.
		assertEquals("logout", lastChannelLog());
		sdk.login(calls);
		assertEquals("login", lastChannelLog());
	}

	@Test
	public void payHandsTheOrderToTheChannel() {
		TelvaToSDK sdk = startWithRole();
		Map<String, String> order = new HashMap<String, String>();
		order.put("orderId", "o1");
		order.put("itemId", "9");
		order.put("itemName", "gem");
		order.put("itemUnitPrice", "6");
		order.put("itemCount", "3");
		Calls<OrderVo> calls = new Calls<OrderVo>();
		sdk.pay(order, calls);
		// Amount is unit price times count, 6 * 3 = 18; zone 3 and level 12 become serverID and
		// gameUserLevel, and the missing zone name becomes 无.
		assertTrue(lastChannelLog(), lastChannelLog().startsWith("pay {cpOrderID=o1, goodsName=gem, count=3, amount=18, goodsID=9, extrasParams=0} role {serverID=3, serverName=无, gameRoleName=Hero, gameRoleID=7, gameUserLevel=12,"));
		// Code 1 means the order was handed to the channel, with the OrderVo carrying the game's
		// order id; the channel's later success brings 0.
		assertEquals("[1]", calls.codes.toString());
		assertEquals("o1", calls.data.get(0).getOrderId());

		Platform.getInstance().getPayNotifier().onSuccess("paid", "o1", "");
		assertEquals("[1, 0]", calls.codes.toString());
	}

	@Test
	public void payFillsMissingFieldsAndTakesEveryForm() {
		TelvaToSDK sdk = TestGame.start();
		Calls<OrderVo> calls = new Calls<OrderVo>();
		// Positional form: the null order id is replaced by a UUID, the missing item id becomes 1,
		// and amount is 5 * 2 = 10; with no role reported, the role map is empty.
		sdk.pay(null, "7", "Hero", null, "gem", "5", 2, "custom", calls);
		assertTrue(lastChannelLog(), lastChannelLog().matches("pay \\{cpOrderID=[0-9a-f-]{36}, goodsName=gem, count=2, amount=10, goodsID=1, .*\\} role \\{\\}"));

		// Lets enough time pass that the next pay is not taken as a double click, unlike o3 below.
		later();
		Calls<String> byString = new Calls<String>();
		// Query-string form: a missing count defaults to 1, so amount is 4 * 1 = 4, and the
		// callback data is text found in the logged pay line.
		sdk.pay("itemUnitPrice=4&itemName=gem", byString);
		assertTrue(lastChannelLog(), lastChannelLog().matches("pay \\{cpOrderID=[0-9a-f-]{36}, goodsName=gem, count=1, amount=4, goodsID=1, .*"));
		assertEquals(Integer.valueOf(1), byString.codes.get(0));
		assertTrue(lastChannelLog().contains(byString.data.get(0)));
	}

	@Test
	public void anEmptyOrderAndADoubleClickReachNoChannel() {
		TelvaToSDK sdk = startWithRole();
		Calls<OrderVo> calls = new Calls<OrderVo>();
		// An empty order reaches neither the channel nor the callback.
		sdk.pay(new HashMap<String, String>(), calls);
		later();
		sdk.pay("orderId=o2&itemUnitPrice=1", new Calls<String>());
		// Sent straight after o2, o3 falls inside the double-click window and is dropped, so only
		// one pay line is logged.
		sdk.pay("orderId=o3&itemUnitPrice=1", new Calls<String>());
		assertTrue(calls.codes.isEmpty());
		assertEquals(1, logs("tfyuc").stream().filter(m -> m.startsWith("pay")).count());
		assertTrue(lastChannelLog().contains("o2"));
	}

	@Test
	public void roleReportsByType() {
		TelvaToSDK sdk = TestGame.start();
		// Only types 1 to 3 are reported, as setGameRoleInfo false, true, false, with true only
		// for type 2; types 4 and 5 send nothing.
		for (int type = 1; type <= 5; type++)
			sdk.setChannelStatistics("{\"type\":" + type + ",\"roleName\":\"R" + type + "\"}");
		List<String> reports = logs("tfyuc");
		reports.removeIf(m -> !m.startsWith("setGameRoleInfo"));
		assertEquals(3, reports.size());
		assertTrue(reports.get(0).startsWith("setGameRoleInfo false {") && reports.get(0).contains("gameRoleName=R1"));
		assertTrue(reports.get(1).startsWith("setGameRoleInfo true {") && reports.get(1).contains("gameRoleName=R2"));
		assertTrue(reports.get(2).startsWith("setGameRoleInfo false {") && reports.get(2).contains("gameRoleName=R3"));
		// With no friends given, the friend list is 无.
		assertTrue(reports.get(0).endsWith("friendlist=无}"));

		// Each friend becomes roleid, nexusid and nexusname: isWife true gives 1 and 夫妻, otherwise
		// 6 and 好友.
		sdk.setChannelStatistics("{\"type\":3,\"friends\":[{\"roleId\":8,\"isWife\":true},{\"roleId\":9}]}");
		// Extracts the JSON after friendlist= up to the final brace; parsed arrays are compared so
		// key order does not matter.
		String friends = lastChannelLog().replaceAll(".*friendlist=(.*)}", "$1");
		assertEquals(com.alibaba.fastjson.JSON.parseArray("[{\"roleid\":8,\"nexusid\":1,\"nexusname\":\"夫妻\"},"
				+ "{\"roleid\":9,\"nexusid\":6,\"nexusname\":\"好友\"}]"), com.alibaba.fastjson.JSON.parseArray(friends));
	}

	@Test
	public void exitConfirmFinishesTheActivityAndCancelDoesNot() {
		TelvaToSDK sdk = TestGame.start();
		sdk.exit(new Calls<String>());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Cancel dismisses the dialog without finishing; the looper is drained so any posted
		// finish would have run.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(TelvaToSDK.getContext().isFinishing());

		sdk.exit(new Calls<String>());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming calls the channel's exit and then finishes the activity.
		assertEquals("exit", lastChannelLog());
		assertTrue(TelvaToSDK.getContext().isFinishing());
	}

	@Test
	public void extDataLifecycleDeviceIdAndBrowser() {
		TelvaToSDK sdk = TestGame.start();
		// Split at the first '=' of each pair, so b maps to x=y; the TreeMap sorts keys so the
		// comparison is stable.
		sdk.setExtData("a=1&b=x=y");
		Map<String, String> ext = ReflectionHelpers.getField(sdk, "extData");
		assertEquals("{a=1, b=x=y}", new java.util.TreeMap<String, String>(ext).toString());

		sdk.onStart();
		sdk.onRestart();
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onNewIntent(new Intent());
		sdk.onActivityResult(5, Activity.RESULT_OK, null);
		List<String> calls = logs("tfyuc");
		// Each lifecycle call is forwarded once and in order; onActivityResult logs the request
		// code and the result code, RESULT_OK being -1.
		assertEquals("[onStart, onRestart, onResume, onPause, onStop, onNewIntent, onActivityResult 5 -1]",
				calls.subList(calls.size() - 7, calls.size()).toString());

		// A 36-character UUID string that stays the same on every call within the process.
		assertEquals(36, sdk.getUDID().length());
		assertEquals(sdk.getUDID(), sdk.getUDID());

		// openBrowser starts an ACTION_VIEW activity with the URL as its data.
		sdk.openBrowser("http://localhost/news");
		Intent view = shadowOf(TelvaToSDK.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/news", view.getDataString());
	}
}
