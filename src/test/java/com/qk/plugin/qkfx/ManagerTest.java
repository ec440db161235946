/*
 * Checks that, after Manager registers its plug-ins, a type 2 role report shows the plug-in's
 * AlertDialog, non-cancelable and using the loading theme, and that its close button finishes the
 * game activity.
 */
package com.qk.plugin.qkfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.telvato.sdk.TelvaToSDK;
import com.telvato.sdk.TestGame;
import com.telvato.sdk.library.xiaomi.R;
import com.tfyuc.plugin.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	@Test
	public void rolePluginShowsItsDialogWhoseButtonExits() {
		new Manager().registerPlugins(PluginManager.getInstance());
		TelvaToSDK sdk = TestGame.start();
		sdk.setChannelStatistics("{\"type\":2,\"roleName\":\"Hero\"}");
		// The plug-in shows the dialog through runOnUiThread, so the main looper is drained before
		// the test looks for it.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AlertDialog);
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(R.style.qk_game_style_loading, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());

		dialog.findViewById(10004).performClick();
		assertTrue(TelvaToSDK.getContext().isFinishing());
	}
}
