/* Stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is not rebuilt here. */
package org.cocos2dx.lib;

import android.util.Log;

/** Logs what it is given under the tag "cocos2dx". */
public class Cocos2dxLuaJavaBridge {
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d("cocos2dx", "lua " + luaFunctionId + " called with " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.d("cocos2dx", "lua " + luaFunctionId + " released");
		return 0;
	}
}
