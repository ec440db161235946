/*
 * Provides the default channel SDK that game code reaches through getSDK. On its first successful
 * run, getSDK picks a class by name or from properties read through an Activity, then calls that
 * class's static getInstance. Most methods here only log or do nothing, leaving channel behaviour
 * to subclasses. The pay overloads all funnel into pay(Map, CallbackListener): the string form
 * parses URL parameters and the long form builds the map. The context, the singleton and the
 * channel, notify and order URLs are static, so every instance shares them.
 */
package com.telvato.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telvato.callback.CallbackListener;
import com.telvato.constant.GTPayConstant;
import com.telvato.constant.TelvaToConstants;
import com.telvato.exception.ArgsTypeErrorException;
import com.telvato.utils.GameUtils;
import com.telvato.vo.ChannelStatisticsVo;
import com.telvato.vo.OrderVo;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class TelvaToSDK
		implements ITelvaToSDKInterface
{
	private static final String TAG = "TelvaToSDK";
	/**
	 * Shared by all instances; getSDK sets it when its first argument is an Activity, and
	 * openBrowser launches from it.
	 */
	private static Activity mContext;
	/**
	 * The login and init flags change only through their setters; nothing in this class sets them
	 * itself.
	 */
	private boolean _isInited;
	private boolean _isLogin;
	private String _sessionTokenId;
	private boolean debugMode = false;
	/**
	 * Shared by getSDK and getInstance; whichever runs first fixes the instance the other then
	 * returns.
	 */
	private static TelvaToSDK _instance = null;
	/**
	 * Empty until getSDK reads properties; a key missing from those properties sets the field to
	 * null, since Properties.getProperty returns null for absent keys.
	 */
	private static String _channelType = "";
	private static String _notifyurl = "";
	private static String _orderurl = "";

	/**
	 * Like login, logout, exit and setExtData, this only logs here and never calls the listener.
	 */
	public void initialization(CallbackListener<String> callbackListener)
	{
		Log.d(TAG, "invoke method: TelvaToSDK::initialization");
	}

	public void login(CallbackListener<String> callbackListener) {
		Log.d(TAG, "invoke method: login(CallbackListener<String> paramCallbackListener)");
	}
	
	/**
	 * Extra overload outside the interface; it only prefixes the given name to the log line.
	 */
	public void login(String sdk,CallbackListener<String> callbackListener) {
		Log.d(TAG, sdk + "invoke method: login(CallbackListener<String> paramCallbackListener)");
	}

	public void pay(Map<String, String> payVO, CallbackListener<OrderVo> callbackListener) {
		Log.d(TAG, "invoke method: pay(Map<String, String> payVO,CallbackListener<OrderVO> paramCallbackListener)");
		Log.d(TAG, " 参数为:" + GameUtils.mapToString(payVO));
	}

	public void logout()
	{
		Log.d(TAG, "invoke method:logout");
	}

	public void exit(CallbackListener<String> callbackListener)
	{
		Log.d(TAG, "invoke method:exit");
	}

	public boolean isInited() {
		return this._isInited;
	}

	public void setInited(boolean isInited) {
		this._isInited = isInited;
	}

	public boolean isLogin() {
		return this._isLogin;
	}

	public void setLogin(boolean isLogin) {
		this._isLogin = isLogin;
	}

	public String getSessionTokenId() {
		return this._sessionTokenId;
	}

	public void setSessionTokenId(String sessionTokenId) {
		this._sessionTokenId = sessionTokenId;
	}

	/**
	 * Synchronized, and acts only while no instance exists; once one is stored, later calls ignore
	 * their arguments and return it.
	 */
	public static synchronized TelvaToSDK getSDK(Object... args) {
		if (_instance == null) {
			Log.i(TAG, "首次初始化SDK引擎");
			if ((args != null) && (args.length > 0)) {
				String clsName = null;
				// Requires exactly String; a String argument is taken as the fully qualified class
				// to load.
				if (args[0].getClass() == String.class) {
					clsName = args[0].toString();
				} else if ((args[0] instanceof Activity)) {
					TelvaToSDK.setContext((Activity)args[0]);
					Properties prop = GameUtils.loadProperties(TelvaToSDK.getContext());
					// With no properties loaded, the class name falls back to this class, so the
					// reflective getInstance resolves to TelvaToSDK itself.
					if(prop.size() < 1){
						clsName = TelvaToSDK.class.getName();
					}else{
						clsName = prop.getProperty(TelvaToConstants.SDK_CONFIG_CLASSNAME);
						_channelType = prop.getProperty(TelvaToConstants.SDK_CHANNEL);
						_notifyurl = prop.getProperty(TelvaToConstants.SDK_NOTIFY_URL);
						_orderurl = prop.getProperty(TelvaToConstants.SDK_ORDER_URL);
					}
					
				} else {
					// The exception is created and caught at once, so only a stack trace is
					// printed and the method continues with clsName still null.
					Log.e(TAG, "初始化SDK失败 参数类型错误");
					try {
						throw new ArgsTypeErrorException("参数类型错误!");
					} catch (ArgsTypeErrorException e) {
						e.printStackTrace();
					}
				}
				// The instance is stored only if the class exists and its getInstance returns a
				// TelvaToSDK without throwing; otherwise _instance stays null and a later call
				// tries again.
				if(GameUtils.classIsExist(clsName)){
					try {
						_instance = (TelvaToSDK)GameUtils.invokeStaticMethod(clsName,TelvaToConstants.SDK_INSTANCE_METHOD);
					} catch (Exception e) {
						Log.e(TAG, "SDK初始化失败! 请在GameTreesSDK的实现类里加入 getInstance方法",e);
					}
				}
			} else {
				Log.e(TAG, "SDK初始化失败! SDK没有初始化 请传入类名/或者Activity");
			}
		}
		return _instance;
	}

	/**
	 * The string is turned into a map by GameUtils.getURLParams and handed to pay(Map, ...); the
	 * adapter passes the code through unchanged and reports only the order id.
	 */
	public void pay(String param,final CallbackListener<String> callbackListener)
	{
		Log.d(TAG, "invoke method:pay(String param, CallbackListener<String> paramCallbackListener) param is:" + param);
		pay(GameUtils.getURLParams(param), new CallbackListener<OrderVo>()
		{
			public void callback(int code, OrderVo orderVo) {
				if (callbackListener != null)
					callbackListener.callback(code, orderVo.getOrderId());
			}
		});
	}

	/**
	 * Packs the arguments under the GTPayConstant keys and delegates to pay(Map, ...), so a
	 * subclass needs to override only that form.
	 */
	public void pay(String orderId, String roleId, String roleName,String itemId, String itemName,String unitPrice, int defaultCount, String callBackInfo,CallbackListener<OrderVo> callbackListener)
	{
		Log.d(TAG, "invoke method:pay(String roleId, String roleName,String itemId, String itemName,int unitPrice, int defaultCount, String callBackInfo,String callBackUrl, CallbackListener<OrderVO> paramCallbackListener)"); 
		Map<String, String> args = new HashMap<String, String>();
		// A null, empty or blank order id becomes a random UUID string: "  " gets a fresh id,
		// while "A1" is kept.
		args.put(GTPayConstant.PAY_ORDERID, orderId == null || orderId.trim().equals("") ? UUID.randomUUID().toString():orderId);
		args.put(GTPayConstant.PAY_ROLEID, roleId);
		args.put(GTPayConstant.PAY_ROLENAME, roleName);
		args.put(GTPayConstant.ITEM_ID, itemId);
		args.put(GTPayConstant.ITEM_NAME, itemName);
		args.put(GTPayConstant.PAY_CUSTOM, callBackInfo);
		// The count is stored as decimal text, so 3 becomes "3"; unitPrice already arrives as a
		// string.
		args.put(GTPayConstant.ITEM_COUNT, Integer.toString(defaultCount));
		args.put(GTPayConstant.ITEM_UNITPRICE, unitPrice);
		pay(args, callbackListener);
	}

	public void setExtData(String extString) {
		Log.d(TAG, "invoke method:setExtData(String extString)");
	}

	public String getUDID() {
		return GameUtils.getUDID();
	}

	public boolean isDebugMode() {
		return this.debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * Creates a plain TelvaToSDK only when no instance exists; after getSDK has stored a subclass,
	 * this returns that subclass.
	 */
	public static synchronized TelvaToSDK getInstance() {
		if (_instance == null)
			_instance = new TelvaToSDK();
		return _instance;
	}

	/**
	 * Account, role and statistics hooks are empty in this class, for a subclass to override.
	 */
	public void generalInvoke(int value)
	{
	}

	public void setAccount(String op, String accountId, String accountName)
	{
	}

	public void setRoleLevel(int level)
	{
	}

	public void setRoleName(String roleName)
	{
	}

	public void setCreateRole(String roleId, String serverId, String serverName)
	{
	}

	/**
	 * Parses the JSON with fastjson into a ChannelStatisticsVo and passes it to the object
	 * overload, which does nothing in this class.
	 */
	public void setChannelStatistics(String jsonMessage)
	{
		ChannelStatisticsVo message = JSON.parseObject(jsonMessage,ChannelStatisticsVo.class);
		this.setChannelStatistics(message);
	}

	public void setChannelStatistics(ChannelStatisticsVo message){}

	public void setLang(String lang){}
	
	public static Activity getContext() {
		return mContext;
	}

	public static void setContext(Activity context) {
		TelvaToSDK.mContext = context;
	}

	/**
	 * Needs a context set by setContext or getSDK; the ACTION_VIEW intent for the URL is started
	 * from that Activity.
	 */
	protected void openBrowser(String url)
	{
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);
	}

	public String getNotifyurl()
	{
		return _notifyurl;
	}

	public String getOrderurl()
	{
		return _orderurl;
	}

	public String getChannelType()
	{
		return _channelType;
	}

	/**
	 * Lifecycle hooks from here on are empty, except onDestroy, which only logs; a subclass
	 * overrides the ones its channel needs.
	 */
	public void onCreate(){
	}

	public void onCreate(Bundle savedInstanceState){}

	public void onStart(){}

	public void onRestart(){}

	public void onResume(){
	}

	public void onPause(){}

	public void onStop(){}

	@Override
	public void onDestroy(){
		Log.d(TAG, "invoke method:onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){}
	
	public void onConfigurationChanged(Configuration newConfig){}
	
	public void onSaveInstanceState(Bundle outState){}
	
	public void onNewIntent(Intent intent){
	}
}
