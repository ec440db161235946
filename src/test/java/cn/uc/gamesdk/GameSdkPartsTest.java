/*
 * Robolectric tests for three game SDK pieces: GameParamInfo's default orientation and its
 * conversion to a Bundle; SDKParams lookup with defaults, including a null params object and the
 * copy constructor; and PermissionProxy forwarding calls to a registered IPermissionRequest.
 */
package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.gamesdk.permission.IPermissionRequest;
import cn.uc.gamesdk.permission.PermissionProxy;
import cn.uc.gamesdk.permission.PermissionResultCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkPartsTest {

	@Test
	public void gameParamsBecomeABundle() {
		GameParamInfo info = new GameParamInfo();
		// A fresh GameParamInfo starts in portrait.
		assertEquals(UCOrientation.PORTRAIT, info.getOrientation());
		info.setCpId(1);
		info.setGameId(2);
		info.setServerId(3);
		info.setEnableUserChange(true);
		Bundle bundle = info.toBundleObject();
		// Five keys: the three ids, enableUserChange, and enablePayHistory, which is stored as
		// false even though it was never set.
		assertEquals(5, bundle.size());
		assertEquals(1, bundle.getInt("cpId"));
		assertEquals(2, bundle.getInt("gameId"));
		assertEquals(3, bundle.getInt("serverId"));
		// With a default of true, a false result proves the key is present with false rather than
		// absent.
		assertFalse(bundle.getBoolean("enablePayHistory", true));
		assertTrue(bundle.getBoolean("enableUserChange"));
	}

	@Test
	public void sdkParamsGiveTheDefaultOnlyWhenMissing() {
		SDKParams params = new SDKParams("level", 5);
		assertEquals(Integer.valueOf(5), params.get("level", 0));
		assertEquals("none", params.get("name", "none"));
		// The static form accepts null params and falls back to the default.
		assertEquals("none", SDKParams.get(null, "level", "none"));
		assertEquals(Integer.valueOf(5), new SDKParams(params).get("level", 0));
	}

	@Test
	public void permissionRequestsReachTheRegisteredImplementation() {
		PermissionProxy proxy = PermissionProxy.getInstance();
		// With no implementation registered, the proxy reports no permission and accepts a request
		// without throwing.
		assertFalse(proxy.hasPermission("CAMERA"));
		proxy.requestPermissionsForResult(new String[] {"CAMERA"}, null, null);

		final List<Object> asked = new ArrayList<Object>();
		IPermissionRequest impl = new IPermissionRequest() {
			public void requestPermissionsForResult(String[] permissions, PermissionResultCallBack callBack, SDKParams params) {
				asked.add(permissions[0]);
				asked.add(params);
			}

			public boolean hasPermission(String permission) {
				asked.add(permission);
				return true;
			}
		};
		proxy.setRequestImpl(impl);
		// Setting null does not clear a registered implementation; the previous one stays in
		// place.
		proxy.setRequestImpl(null);
		assertSame(impl, proxy.getRequestImpl());
		SDKParams params = new SDKParams();
		proxy.requestPermissionsForResult(new String[] {"CAMERA"}, null, params);
		assertTrue(proxy.hasPermission("MIC"));
		// Three entries show exactly one forward per call: the requested permission and the very
		// same params object, then the permission that was queried.
		assertEquals(3, asked.size());
		assertEquals("CAMERA", asked.get(0));
		assertSame(params, asked.get(1));
		assertEquals("MIC", asked.get(2));
	}
}
