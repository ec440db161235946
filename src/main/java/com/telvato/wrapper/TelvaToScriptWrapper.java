package com.telvato.wrapper;

import android.util.Log;

import com.telvato.callback.CallbackListener;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.utils.GameUtils;

import java.lang.reflect.Method;

public class TelvaToScriptWrapper {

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
	                    if (statusCode == 0) {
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
    	
    	if (getCurrentLanguage().equals("JS")) {
    		Runnable jsRunnable = new Runnable() {
    			@Override
    			public void run() {
    				String jsFunctionArgs = String.format("cmd=%s&code=%s&message=%s", function.toString(), Integer.toString(code), msg);
    				// escape for embedding in a single-quoted JS string literal
    				jsFunctionArgs = jsFunctionArgs.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    				String callBackFunction = String.format("gtsdk.cocos_2dx_js_callback('%s')", jsFunctionArgs);
                    String[] args = {callBackFunction};
                    GameUtils.invokeStaticMethod("com.telvato.wrapper.Cocos2dxJavascriptJavaBridge", "evalString", args, String.class);
    			}
    		};
    		invokeStaticMethodOnOpenGL(jsRunnable);
    	} else if (getCurrentLanguage().equals("lua")) {
    		Runnable luaRunnable = new Runnable() {
    			@Override
    			public void run() {
    				String callBackArgs = String.format("code=%s&message=%s", code, msg);
                    Object[] args = {Integer.parseInt(function.toString()), callBackArgs};
                    GameUtils.invokeStaticMethod("org.cocos2dx.lib.Cocos2dxLuaJavaBridge", "callLuaFunctionWithString", args, int.class, String.class);
                    Object[] arg2 = {Integer.parseInt(function.toString())};
                    GameUtils.invokeStaticMethod("org.cocos2dx.lib.Cocos2dxLuaJavaBridge", "releaseLuaFunction", arg2, int.class);
    			}
    		};
    		invokeStaticMethodOnOpenGL(luaRunnable);
        }
    }

    public static synchronized Object invokeStaticMethodOnOpenGL(Runnable runnable) {
    	Object temp = null;
    	try {
	        String className = "org.cocos2dx.lib.Cocos2dxHelper";
			Class<?> classType = Class.forName(className);
			String methodName = "runOnGLThread";
			Class<?> parameterType = Runnable.class;
			Method method = classType.getMethod(methodName, parameterType);
			temp = method.invoke(null, runnable);
    	} catch (Exception e) {
            Log.i("GameUtils", "org.cocos2dx.lib.Cocos2dxHelper Class ClassNotFound", e);
            runOnGLThread(runnable);
        }
    	return temp;
    }
    
    public static void runOnGLThread(Runnable r) {
    	try {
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
        if (TelvaToSDK.getContext() != null) {
            TelvaToSDK.getContext().runOnUiThread(runnable);
        }
    }

    protected static synchronized String getCurrentLanguage() {
    	return _currentLanguage;
    }

    public static synchronized TelvaToSDK getInstance() {
    	return _instance != null ? _instance : null;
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
