/*
 * Strings used by the SDK bridge: script type names, formats for callback arguments, bridge class
 * names, and keys read from the channel properties.
 */
package com.telvato.constant;

public class TelvaToConstants
{
	public static final String LUA = "lua";
	public static final String JS = "JS";
	/**
	 * For use with String.format: code 0 and message "ok" give code=0&message=ok, and the JS form
	 * puts cmd first.
	 */
	public static final String COCOS2DX_LUA_ARGS = "code=%s&message=%s";
	public static final String COCOS2DX_JS_ARGS = "cmd=%s&code=%s&message=%s";
	public static final String COCOS2DXHELPER = "org.cocos2dx.lib.Cocos2dxHelper";
	public static final String COCOS2DXLUAJAVABRIDGE = "org.cocos2dx.lib.Cocos2dxLuaJavaBridge";
	public static final String COCOS2DXJSJAVABRIDGE = "com.telvato.wrapper.Cocos2dxJavascriptJavaBridge";
	public static final String COCOS2DX_JS_CALLBACK_FUN = "gtsdk.cocos_2dx_js_callback('%s')";
	public static final String CHANNEL_FILE = "channel";
	/**
	 * Property keys getSDK reads: the implementing class name, the channel type, and the notify
	 * and order URLs.
	 */
	public static final String SDK_CONFIG_CLASSNAME = "sdk.class";
	public static final String SDK_CHANNEL = "sdk.channel";
	public static final String SDK_NOTIFY_URL = "sdk.notifyurl";
	public static final String SDK_ORDER_URL = "sdk.orderurl";
	
	/**
	 * Name of the static factory that getSDK calls reflectively on the configured class.
	 */
	public static final String SDK_INSTANCE_METHOD = "getInstance";
}
