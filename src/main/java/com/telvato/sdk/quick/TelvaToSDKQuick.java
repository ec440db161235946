/*
 * Connects the game-facing calls of TelvaToSDK (init, login, pay, logout, exit and role reporting)
 * to the tfyuc channel SDK. onCreate reads the app id and key from the channel properties. It
 * registers Platform notifiers that turn channel results into GTUserConstant or GTPayConstant
 * codes on the stored callbacks, and then starts Sdk init. The lifecycle overrides pass each event
 * on to Sdk. The notifiers and the public methods share the stored callbacks, the last order, the
 * last statistics message, a pending switch-account login string and the init flags.
 */
package com.telvato.sdk.quick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telvato.callback.CallbackListener;
import com.telvato.constant.ChannelStatisticsConstants;
import com.telvato.constant.GTPayConstant;
import com.telvato.constant.GTUserConstant;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.utils.GameUtils;
import com.telvato.vo.ChannelStatisticsFriendVo;
import com.telvato.vo.ChannelStatisticsVo;
import com.telvato.vo.OrderVo;
import com.tfyuc.Extend;
import com.tfyuc.Payment;
import com.tfyuc.Platform;
import com.tfyuc.Sdk;
import com.tfyuc.User;
import com.tfyuc.entity.GameRoleInfo;
import com.tfyuc.entity.OrderInfo;
import com.tfyuc.entity.UserInfo;
import com.tfyuc.notifier.ExitNotifier;
import com.tfyuc.notifier.InitNotifier;
import com.tfyuc.notifier.LoginNotifier;
import com.tfyuc.notifier.LogoutNotifier;
import com.tfyuc.notifier.PayNotifier;
import com.tfyuc.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class TelvaToSDKQuick extends TelvaToSDK {
	private CallbackListener<String> loginCallback;
	private CallbackListener<OrderVo> paymentCallback;
	private CallbackListener<String> initCallback;
	private ChannelStatisticsVo mStatisticsVo;
	/**
	 * Holds the order built by the latest pay call. Every pay notifier reports this object
	 * whatever cpOrderID it receives, so a second pay before the first result replaces what gets
	 * reported.
	 */
	private OrderVo ov;
	/**
	 * Login string saved by the switch-account notifier. The next login() call hands it out and
	 * then clears it to null.
	 */
	private String switchUserInfo = null;
	private static TelvaToSDKQuick instance = null;
	private Map<String, String> extData;
	/**
	 * The channel init result may arrive before or after initialization() is called. The notifier
	 * reports only once this flag is set, and initialization() reports on its own if isInited() is
	 * already true.
	 */
	private Boolean mIsInitCalled = false;
	private static final String TAG = "TelvaToSDKQuick";
    

	/**
	 * Private, so getInstance is the only way to create an instance.
	 */
	private TelvaToSDKQuick() {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(getContext(), requestCode, resultCode,
				data);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Sdk.getInstance().onCreate(getContext());

		// When the properties cannot be loaded, no notifiers are registered and Sdk init is never
		// called. INIT_FAIL reaches the game only if a callback was already stored.
		Properties prop = GameUtils.loadProperties(getContext());
		if (prop == null) {
			Log.e(TAG, "初始化失败! 请检查channel.properties文件");
			if (initCallback != null) 
				initCallback.callback(GTUserConstant.INIT_FAIL, "");
			return;
		}

		String appId = prop.getProperty("app.id");
		String appKey = prop.getProperty("app.key");

		// These notifiers are registered before Sdk.getInstance().init at the end of this method,
		// so they are in place when its results arrive.
		Platform.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				setInited(true);
				if (mIsInitCalled && initCallback != null)
					initCallback.callback(GTUserConstant.INIT_SUCCESS, "");
			}

			@Override
			public void onFailed(String msg, String cpOrderID) {
				setInited(false);
				if (mIsInitCalled && initCallback != null)
					initCallback.callback(GTUserConstant.INIT_FAIL, "");
			}
		});

		Platform.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (loginCallback != null)
					loginCallback.callback(GTUserConstant.LOGIN_SUCCESS, userInfo.getUID() + "###" + userInfo.getToken() +
							"###" + Extend.getInstance().getChannelType());
			}

			@Override
			public void onCancel() {
				if (loginCallback != null)
					loginCallback.callback(GTUserConstant.LOGIN_CANCEL, "");
			}

			@Override
			public void onFailed(String msg, String cpOrderID) {
				if (loginCallback != null)
					loginCallback.callback(GTUserConstant.LOGIN_FAIL, "");
			}
		});

		Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				if (loginCallback != null)
					loginCallback.callback(GTUserConstant.LOGOUT_SUCCESS, "");
			}

			@Override
			public void onFailed(String msg, String cpOrderID) {
			}
		});

		Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A switched account is not reported as a login. LOGOUT_SUCCESS sends the game
				// back to its login step, and the next login() returns this saved string without
				// opening the channel login.
				if (userInfo != null)
					switchUserInfo = userInfo.getUID() + "###" + userInfo.getToken() +
								"###" + Extend.getInstance().getChannelType();
				if (loginCallback != null)
					loginCallback.callback(GTUserConstant.LOGOUT_SUCCESS, "");
			}
			
			@Override
			public void onFailed(String msg, String cpOrderID) {
			}
			
			@Override
			public void onCancel() {
			}
		});
		
		Platform.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String msg, String cpOrderID, String extrasParams) {
				// Success, cancel and failure all pass ov, the order from the latest pay call, to
				// the payment callback.
				if (paymentCallback != null)
					paymentCallback.callback(GTPayConstant.PAYRESULT_SUCCESS, ov);
			}

			@Override
			public void onCancel(String cpOrderID) {
				if (paymentCallback != null)
					paymentCallback.callback(GTPayConstant.PAYRESULT_CANCEL, ov);
			}

			@Override
			public void onFailed(String msg, String cpOrderID, String extrasParams) {
				if (paymentCallback != null)
					paymentCallback.callback(GTPayConstant.PAYRESULT_FAIL, ov);
			}
		});

		Platform.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// Finishes the game activity once the channel confirms exit.
				TelvaToSDK.getContext().finish();
			}

			@Override
			public void onFailed(String msg, String cpOrderID) {
			}
		});


		Sdk.getInstance().init(getContext(), appId, appKey);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(getContext());
		// After Sdk cleanup the process is killed, so no code after onDestroy runs in this
		// process.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(getContext());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(getContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(getContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(getContext());
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(getContext());
	}

	@Override
	public void setChannelStatistics(final ChannelStatisticsVo message) {
		super.setChannelStatistics(message);

		// The message is stored even for Pay and Logout, so pay() later reads role data from the
		// most recent message of any type. A null message throws here.
		mStatisticsVo = message;
		// pay and logout are not reported to the channel
		if (message.type != ChannelStatisticsConstants.Pay && message.type != ChannelStatisticsConstants.Logout) {
			GameRoleInfo extraData = new GameRoleInfo();
			extraData.setServerID("" + mStatisticsVo.zoneId);
			extraData.setServerName(mStatisticsVo.zoneName);
			extraData.setGameRoleName(mStatisticsVo.roleName);
			extraData.setGameRoleID("" + mStatisticsVo.roleId);
			extraData.setGameBalance("" + mStatisticsVo.diamond);
			extraData.setVipLevel("" + mStatisticsVo.vip);
			extraData.setGameUserLevel("" + mStatisticsVo.roleLevel);
			extraData.setPartyName("" + mStatisticsVo.guildName);
			extraData.setRoleCreateTime("" + mStatisticsVo.roleCreateTime);
			extraData.setPartyId("" + mStatisticsVo.guildId);
			extraData.setGameRoleGender("无");
			extraData.setGameRolePower("" + mStatisticsVo.power);
			// The guild role id is sent one higher, so 0 becomes "1".
			extraData.setPartyRoleId("" + (mStatisticsVo.guildRoleId + 1));
			extraData.setPartyRoleName(mStatisticsVo.guildRoleName);
			extraData.setProfessionId("" + mStatisticsVo.roleUnitId);
			extraData.setProfession("无");
			
			// An empty or null friend list is sent as the text "无" rather than as empty JSON.
			if (message.friends == null || message.friends.size() == 0) {
				extraData.setFriendlist("无");
			} else {
				int size = message.friends.size();	
				ArrayList<HashMap> friendList = new ArrayList<HashMap>();
				
				for (int i = 0; i < size; i++) {
					ChannelStatisticsFriendVo friendVo = message.friends.get(i);					
					HashMap friendMap = new HashMap();					
					// Each entry becomes one JSON object. For example a wife with roleId 5 gives
					// {"roleid":5,"nexusid":1,"nexusname":"夫妻"}, and anyone else gets nexusid 6
					// and "好友".
					friendMap.put("roleid", friendVo.roleId); 
					if (friendVo.isWife) {
						friendMap.put("nexusid", 1);
						friendMap.put("nexusname", "夫妻");
					} else {
						friendMap.put("nexusid", 6);  
						friendMap.put("nexusname", "好友");
					}
					
					friendList.add(friendMap);
				}
				
				String fJson = JSON.toJSONString(friendList);
				extraData.setFriendlist(fJson);

			}
								
			// a created role is reported as new; entering the game and levelling up only update the role
			if (message.type == ChannelStatisticsConstants.CreateRole) {
				// Only these types are sent to the channel. For any other type the GameRoleInfo is
				// built and then dropped.
				User.getInstance().setGameRoleInfo(getContext(), extraData, true);
			} else if (message.type == ChannelStatisticsConstants.LevelUp || message.type == ChannelStatisticsConstants.EnterGame){
				User.getInstance().setGameRoleInfo(getContext(), extraData, false);
			}
		}

	}

	public static TelvaToSDKQuick getInstance() {
		// Lazily creates the single instance on the first call.
		if (instance == null) {
			instance = new TelvaToSDKQuick();
		}
		return instance;
	}

	@Override
	public void initialization(CallbackListener<String> callbackListener) {
		super.initialization(callbackListener);		
		initCallback = callbackListener;
		mIsInitCalled = true;
		// Covers the case where the channel init succeeded before the game registered its
		// callback.
		if (isInited() && initCallback != null)
			initCallback.callback(GTUserConstant.INIT_SUCCESS, "");
	}

	@Override
	public void login(CallbackListener<String> callbackListener) {
		super.login(callbackListener);
		loginCallback = callbackListener;
		// After an account switch, the saved login string is returned as LOGIN_SUCCESS at once and
		// cleared, so only the first login() after the switch skips the channel login.
		if (switchUserInfo == null) {
			User.getInstance().login(getContext());
		} else {
			if (loginCallback != null)
				loginCallback.callback(GTUserConstant.LOGIN_SUCCESS, switchUserInfo);
			switchUserInfo = null;
		}
	}

	@Override
	public void pay(final Map<String, String> payVO,
			final CallbackListener<OrderVo> callbackListener) {
		super.pay(payVO, callbackListener);
		// The callback is stored before the double-click and empty checks. A call rejected by
		// those checks still replaces it but reports nothing.
		paymentCallback = callbackListener;

		if (GameUtils.isFastDoubleClick()) {
			Log.e(TAG,"两次点击相差时间太近");
			return ;
		}
		

		if (payVO == null || payVO.isEmpty()) {
			return ;
		}
		
		String orderId = payVO.get(GTPayConstant.PAY_ORDERID);
		if (GameUtils.isEmpty(orderId)) {
			// A missing order id is replaced by a random UUID, which also becomes the cpOrderID
			// sent to the channel.
			orderId = UUID.randomUUID().toString();
		}
		String itemName = payVO.get(GTPayConstant.ITEM_NAME);		
		if (itemName == null) {
			itemName = "";
		}
		String strUnitPrice = payVO.get(GTPayConstant.ITEM_UNITPRICE);		
		if (GameUtils.isEmpty(strUnitPrice)) {
			strUnitPrice = "0";
		}
		
		// A price that is not numeric makes parseInt throw NumberFormatException, and the same
		// holds for the count below.
		int unitPrice = Integer.parseInt(strUnitPrice);
		
		String strDefaultCount = payVO.get(GTPayConstant.ITEM_COUNT);	
		if (GameUtils.isEmpty(strDefaultCount)) {
			strDefaultCount = "1";
		}
		
		String itemId = payVO.get(GTPayConstant.ITEM_ID);	
		if (GameUtils.isEmpty(itemId)) {
			itemId = "1";
		}
		
		int defaultCount = Integer.parseInt(strDefaultCount);
		String custom = payVO.get(GTPayConstant.PAY_CUSTOM);
		// For example, unit price 6 and count 3 give an amount of 18, which goes into both the
		// OrderVo and the OrderInfo.
		int amount = unitPrice * defaultCount;

		ov = new OrderVo();
		ov.setOrderAmount(amount);
		ov.setOrderId(orderId);

		GameRoleInfo extraData = new GameRoleInfo();
		// no role reported yet: the order goes without one
		if (mStatisticsVo != null) {
			extraData.setServerID("" + mStatisticsVo.zoneId);
			extraData.setServerName(mStatisticsVo.zoneName);
			extraData.setGameRoleName(mStatisticsVo.roleName);
			extraData.setGameRoleID("" + mStatisticsVo.roleId);
			extraData.setGameUserLevel("" + mStatisticsVo.roleLevel);
			extraData.setVipLevel("" + mStatisticsVo.vip);
			extraData.setGameBalance("" + mStatisticsVo.diamond);
			extraData.setPartyName(mStatisticsVo.guildName);
		}
		OrderInfo od = new OrderInfo();
		od.setCpOrderID(orderId);
		od.setGoodsName(itemName);
		od.setCount(defaultCount);
		od.setAmount(amount);
		od.setGoodsID(itemId);
		// The extras carry the channel type as text and are not read back by the pay notifier.
		od.setExtrasParams("" + Extend.getInstance().getChannelType());
		Payment.getInstance().pay(getContext(), od, extraData);
	}

	@Override
	public void logout() {
		super.logout();
		User.getInstance().logout(getContext());
		// LOGOUT_SUCCESS is reported right away, apart from the LogoutNotifier. If that notifier
		// also fires, the game may get the result twice.
		if (loginCallback != null)
			loginCallback.callback(GTUserConstant.LOGOUT_SUCCESS, "");
	}

	@Override
	public void exit(CallbackListener<String> callbackListener) {
		super.exit(callbackListener);
		// If the channel shows its own exit dialog, Sdk exit is called directly. Otherwise a local
		// confirm dialog asks first, and "取消" just closes it. Either way, exit completion arrives
		// through the ExitNotifier, and the passed callbackListener is not stored here.
		if (Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(getContext());
		} else {
			new AlertDialog.Builder(getContext()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {								
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Sdk.getInstance().exit(getContext());
				}
			}).setNegativeButton("取消", null).show();
		}			
	}
	
	@Override
	public void setExtData(String extString) {
		super.setExtData(extString);
		// Parses the URL-parameter style string into the extData key/value map.
		extData = GameUtils.getURLParams(extString);
	}

}
