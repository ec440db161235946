/* Stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is not rebuilt here. */
package org.cocos2dx.lib;

import android.util.Log;

/** Logs what it is given under the tag "cocos2dx". */
public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		Log.d("cocos2dx", "js " + script);
	}
}
