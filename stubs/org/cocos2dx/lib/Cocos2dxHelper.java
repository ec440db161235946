/* Stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is not rebuilt here. */
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {
	private static final ExecutorService glThread = Executors.newSingleThreadExecutor();

	/** Runs the task on one thread of its own, in the order given, as the engine's GL thread does. */
	public static void runOnGLThread(Runnable runnable) {
		glThread.execute(runnable);
	}
}
