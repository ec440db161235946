/*
 * Robolectric tests start the SDK through TestGame, hand it to the static TelvaToScriptWrapper,
 * and check that wrapper calls reach it. They also check how callbacks go out to scripts through
 * the Cocos2d-x bridge stubs, which log under the tag "cocos2dx".
 */
package com.telvato.wrapper;

import static com.telvato.sdk.TestGame.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvato.sdk.TelvaToSDK;
import com.telvato.sdk.TestGame;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TelvaToScriptWrapperTest {

	/** Plays the game's own wrapper subclass, which picks the script language and sends callbacks. */
	static class GameWrapper extends TelvaToScriptWrapper {
		/**
		 * Sets the wrapper's static language and calls callScript. It then queues a countdown on
		 * the GL thread and waits for it. Because that thread runs tasks in order, the wait ends
		 * only after anything callScript queued there has run.
		 */
		static void send(String language, int code, String msg, Object function) throws InterruptedException {
			_currentLanguage = language;
			callScript(code, msg, function);
			CountDownLatch done = new CountDownLatch(1);
			Cocos2dxHelper.runOnGLThread(done::countDown);
			done.await();
		}
	}

	@Test
	public void wrapperCallsReachTheSdk() {
		TelvaToSDK sdk = TestGame.start();
		TelvaToScriptWrapper.initWrapper(sdk);
		assertEquals(sdk.getUDID(), TelvaToScriptWrapper.getUDID());
		assertFalse(TelvaToScriptWrapper.isLogin());

		TelvaToScriptWrapper.setExtData("k=v");
		TelvaToScriptWrapper.logout();
		TelvaToScriptWrapper.exit();
		// Runs any tasks waiting on the main looper, so the checks below see what the three calls
		// left behind.
		shadowOf(Looper.getMainLooper()).idle();
		// "k=v" is expected to land in the SDK's extData map as key k with value v.
		assertEquals("v", ReflectionHelpers.<Map<String, String>>getField(sdk, "extData").get("k"));
		assertTrue(logs("tfyuc").contains("logout"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void nothingAnswersOrIsSentBeforeInitWrapper() throws InterruptedException {
		TestGame.start();
		// With a null SDK, the wrapper is expected to answer an empty UDID and not logged in, and
		// to send no callback.
		TelvaToScriptWrapper.initWrapper(null);
		assertEquals("", TelvaToScriptWrapper.getUDID());
		assertFalse(TelvaToScriptWrapper.isLogin());
		GameWrapper.send("JS", 0, "ok", "login");
		assertTrue(logs("cocos2dx").isEmpty());
	}

	@Test
	public void jsCallbackIsEscapedAndLuaFunctionIsCalledThenReleased() throws InterruptedException {
		TelvaToScriptWrapper.initWrapper(TestGame.start());
		// The quote, backslash, CR and LF come out as \' \\ \r\n inside the single-quoted JS
		// string, after cmd=pay&code=1. The Lua function 12 gets code=3&message=done with no cmd,
		// and is then released. Each send waits for the GL thread, so the log order follows the
		// send order.
		GameWrapper.send("JS", 1, "it's a \\ path\r\nnext", "pay");
		GameWrapper.send("lua", 3, "done", 12);
		assertEquals("[js gtsdk.cocos_2dx_js_callback('cmd=pay&code=1&message=it\\'s a \\\\ path\\r\\nnext'), "
				+ "lua 12 called with code=3&message=done, lua 12 released]", logs("cocos2dx").toString());
	}
}
