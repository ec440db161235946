package com.telvato.sdk;

import com.telvato.callback.CallbackListener;
import com.telvato.exception.CallbackListenerNullPointException;
import com.telvato.vo.OrderVo;

import java.util.Map;

public abstract interface ITelvaToSDKInterface
{
	public abstract void initialization(CallbackListener<String> paramCallbackListener)
			throws CallbackListenerNullPointException;

	public abstract void login(CallbackListener<String> paramCallbackListener)
			throws CallbackListenerNullPointException;

	public abstract void pay(Map<String, String> paramMap,
			CallbackListener<OrderVo> paramCallbackListener)
					throws CallbackListenerNullPointException;

	public abstract void logout()
			throws CallbackListenerNullPointException;

	public abstract void exit(CallbackListener<String> paramCallbackListener)
			throws CallbackListenerNullPointException;

	public abstract void pay(String orderId, String roleId, String roleName,
			String itemId, String itemName, String unitPrice, int defaultCount,
			String callBackInfo,
			CallbackListener<OrderVo> paramCallbackListener);

	public abstract void pay(String param, CallbackListener<String> paramCallbackListener)
			throws CallbackListenerNullPointException;

	public abstract void setExtData(String extString);
	
	public abstract void onDestroy();
}
