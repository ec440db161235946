/*
 * Static bridge from a Cocos2d-x script layer to a TelvaToSDK instance set by initWrapper. Some
 * SDK calls are posted to the activity's UI thread, while results go back through callScript,
 * which builds a JavaScript or Lua call and runs it on the GL thread through reflection. Most
 * methods are synchronized on the class, but posted runnables run later on other threads, outside
 * that lock.
 */
package com.telvato.wrapper;

import android.util.Log;

import com.telvato.callback.CallbackListener;
import com.telvato.constant.GTUserConstant;
import com.telvato.constant.TelvaToConstants;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.utils.GameUtils;

import java.lang.reflect.Method;

public class TelvaToScriptWrapper {

    /**
     * Null until initWrapper; the SDK-facing methods check it directly or through
     * runJavaOnUiThread.
     */
    protected static TelvaToSDK _instance;
    protected static String _currentLanguage;

    public static synchronized void initWrapper(TelvaToSDK instance) {
        _instance = instance;
    }

    public static synchronized void setExtData(final String extData) {        
        runJavaOnUiThread(new Runnable() {
            @Override
            public void run() {
                _instance.setExtData(extData);
            }
        });
    }

    public static synchronized String getUDID() {
        // Before initialization this answers an empty id, as isLogin below answers false, instead
        // of throwing.
        return _instance != null ? _instance.getUDID() : "";
    }

    public static synchronized boolean isLogin() {
        return _instance != null ? _instance.isLogin() : false;
    }

    public static synchronized void exit() {
        runJavaOnUiThread(new Runnable() {
            @Override
            public void run() {
                _instance.exit(new CallbackListener<String>() {
	                public void callback(int statusCode, String message)
	                {
	                    // The activity is finished only when the SDK reports EXIT_SUCCESS; other
	                    // codes leave it open.
	                    if (statusCode == GTUserConstant.EXIT_SUCCESS) {
	                        TelvaToSDK.getContext().finish();
	                    }
	                }
                });
            }
        });
    }

    protected static void callScript(final int code, final String msg, final Object function){
    	if (!isInit())
            return;
    	
    	if (getCurrentLanguage().equals(TelvaToConstants.JS)) {
    		Runnable jsRunnable = new Runnable() {
    			@Override
    			public void run() {
    				String jsFunctionArgs = String.format(TelvaToConstants.COCOS2DX_JS_ARGS, function.toString(), Integer.toString(code), msg);
    				// escape for embedding in a single-quoted JS string literal
    				jsFunctionArgs = jsFunctionArgs.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    				String callBackFunction = String.format(TelvaToConstants.COCOS2DX_JS_CALLBACK_FUN, jsFunctionArgs);
                    String[] args = {callBackFunction};
                    GameUtils.invokeStaticMethod(TelvaToConstants.COCOS2DXJSJAVABRIDGE, "evalString", args, String.class);
    			}
    		};
    		invokeStaticMethodOnOpenGL(jsRunnable);
    	} else if (getCurrentLanguage().equals(TelvaToConstants.LUA)) {
    		Runnable luaRunnable = new Runnable() {
    			@Override
    			public void run() {
    				String callBackArgs = String.format(TelvaToConstants.COCOS2DX_LUA_ARGS, code, msg);
                    // function carries a Lua function handle as decimal text; it is called with
                    // the formatted args and then released, so each handle serves one callback.
                    Object[] args = {Integer.parseInt(function.toString()), callBackArgs};
                    GameUtils.invokeStaticMethod(TelvaToConstants.COCOS2DXLUAJAVABRIDGE, "callLuaFunctionWithString", args, int.class, String.class);
                    Object[] arg2 = {Integer.parseInt(function.toString())};
                    GameUtils.invokeStaticMethod(TelvaToConstants.COCOS2DXLUAJAVABRIDGE, "releaseLuaFunction", arg2, int.class);
    			}
    		};
    		invokeStaticMethodOnOpenGL(luaRunnable);
        }
    }

    public static synchronized Object invokeStaticMethodOnOpenGL(Runnable runnable) {
    	Object result = null;
    	try {
			// Cocos2dxHelper.runOnGLThread is static, hence the null receiver; if the class or
			// method is missing, the activity-based runOnGLThread is tried instead.
			Method method = Class.forName(TelvaToConstants.COCOS2DXHELPER).getMethod("runOnGLThread", Runnable.class);
			result = method.invoke(null, runnable);
    	} catch (Exception e) {
            Log.i("GameUtils", "org.cocos2dx.lib.Cocos2dxHelper Class ClassNotFound", e);
            runOnGLThread(runnable);
        }
    	return result;
    }
    
    public static void runOnGLThread(Runnable r) {
    	try {
    		// Only the direct superclass of the current activity is searched, because
    		// getDeclaredMethod ignores inherited methods; on failure the error is logged and the
    		// runnable is not run.
    		Class<?> classType = TelvaToSDK.getContext().getClass().getSuperclass();
			Method method = classType.getDeclaredMethod("runOnGLThread", Runnable.class);
			method.invoke(TelvaToSDK.getContext(), r);
    	} catch (Exception e) {
    		Log.i("GameUtils", "Execute TelvaToScriptWrapper runOnGLThread", e);
    	}
    }

    public static synchronized void runJavaOnUiThread(Runnable runnable) {
        if (!isInit()) {
            return;
        }
        // Without an activity the runnable is dropped silently.
        if (TelvaToSDK.getContext() != null) {
            TelvaToSDK.getContext().runOnUiThread(runnable);
        }
    }

    protected static synchronized String getCurrentLanguage() {
    	return _currentLanguage;
    }

    public static synchronized TelvaToSDK getInstance() {
    	return _instance;
    }

    public static synchronized void logout() {
    	if (!isInit()) {
            return;
        }
        _instance.logout();
    }

    protected static boolean isInit() {
        return _instance != null;
    }
}
