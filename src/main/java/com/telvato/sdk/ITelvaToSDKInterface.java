/*
 * Sets the contract for a channel SDK: init, login, logout and exit, three pay forms, extra data
 * and a destroy hook. Results come back through CallbackListener codes. The map and parameter-list
 * pay forms report an OrderVo, while the single-string form reports a String.
 */
package com.telvato.sdk;

import com.telvato.callback.CallbackListener;
import com.telvato.exception.CallbackListenerNullPointException;
import com.telvato.vo.OrderVo;

import java.util.Map;

public interface ITelvaToSDKInterface
{
	void initialization(CallbackListener<String> callbackListener)
			throws CallbackListenerNullPointException;

	void login(CallbackListener<String> callbackListener)
			throws CallbackListenerNullPointException;

	void pay(Map<String, String> payVO,
			CallbackListener<OrderVo> callbackListener)
					throws CallbackListenerNullPointException;

	void logout()
			throws CallbackListenerNullPointException;

	void exit(CallbackListener<String> callbackListener)
			throws CallbackListenerNullPointException;

	/**
	 * Unlike the other pay forms, this one declares no checked exception.
	 */
	void pay(String orderId, String roleId, String roleName,
			String itemId, String itemName, String unitPrice, int defaultCount,
			String callBackInfo,
			CallbackListener<OrderVo> callbackListener);

	/**
	 * Payment described by one string, which TelvaToSDK parses as URL-style parameters.
	 */
	void pay(String param, CallbackListener<String> callbackListener)
			throws CallbackListenerNullPointException;

	void setExtData(String extString);
	
	void onDestroy();
}
